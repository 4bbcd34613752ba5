// Stand-in for Matisse's MimeType (library not served here): only the image family the app asks for.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * One value stands in for the library's per-format ones, such as JPEG and PNG.
     */
    IMAGE;

    public static Set<MimeType> ofImage() { return EnumSet.of(IMAGE); }
}
