// Stand-in for Espressif's ByteUtil (library not served here): string to UTF-8 bytes.
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public final class ByteUtil {
    private ByteUtil() {}

    /** UTF-8 bytes of s; an empty array for null. */
    public static byte[] getBytesByString(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }
}
