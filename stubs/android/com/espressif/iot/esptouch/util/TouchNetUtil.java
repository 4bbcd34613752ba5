// Stand-in for Espressif's TouchNetUtil (library not served here): BSSID text to bytes.
package com.espressif.iot.esptouch.util;

public final class TouchNetUtil {
    private TouchNetUtil() {}

    /** "aa:bb:cc:dd:ee:ff" (':' or '-' separated hex) to its 6 bytes; an empty array for null. */
    public static byte[] parseBssid2bytes(String bssid) {
        if (bssid == null) return new byte[0];
        String[] parts = bssid.split("[:-]");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = (byte) Integer.parseInt(parts[i].trim(), 16);
        return out;
    }
}
