// Stand-in for Baidu's LocationClient (a location host, not served here): start() and
// requestLocation() report one fixed BDLocation to every registered listener on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {}

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Here start() only posts one fixed fix, unlike the real client, which starts a locating
     * service.
     */
    public void start() { report(); }

    public void requestLocation() { report(); }

    private void report() {
        final List<BDAbstractLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener l : targets) l.onReceiveLocation(new BDLocation());
        });
    }
}
