// Stand-in for Espressif's EsptouchTask (library not served here; the real one broadcasts the Wi-Fi
// credentials to the bed): sends nothing and reports one successful result for the given BSSID.
package com.espressif.iot.esptouch;

import android.content.Context;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class EsptouchTask {
    public interface IEsptouchListener {
        void onEsptouchResultAdded(IEsptouchResult result);
    }

    private final byte[] ssid, bssid, password;
    private IEsptouchListener listener;

    public EsptouchTask(byte[] ssid, byte[] bssid, byte[] password, Context context) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
    }

    /** Accepted and ignored: nothing is ever sent. */
    public void setPackageBroadcast(boolean broadcast) {}

    public void setEsptouchListener(IEsptouchListener l) { listener = l; }

    /**
     * Blocks for a moment, as the real task does while it waits for the bed's answer (callers rely on that and run
     * it off the main thread), then returns one result (the configured device) per call, whatever expectCount is.
     */
    public List<IEsptouchResult> executeForResults(int expectCount) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        StringBuilder b = new StringBuilder();
        for (byte x : bssid == null ? new byte[0] : bssid) b.append(b.length() > 0 ? ":" : "").append(String.format("%02x", x & 0xff));
        final String bssidText = b.toString();
        IEsptouchResult result = new IEsptouchResult() {
            // Success is fixed here, whatever the credentials, while the real task reports a
            // failed result when no device answers in time.
            public boolean isSuc() { return true; }
            public boolean isCancelled() { return false; }
            public String getBssid() { return bssidText; }
            // Always the loopback address, unlike the library, which gives the address of the
            // device that answered.
            public InetAddress getInetAddress() { return InetAddress.getLoopbackAddress(); }
        };
        if (listener != null) listener.onEsptouchResultAdded(result);
        List<IEsptouchResult> list = new ArrayList<>();
        list.add(result);
        return list;
    }
}
