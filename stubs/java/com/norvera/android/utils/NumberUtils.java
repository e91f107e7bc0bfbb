// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils;

public class NumberUtils {

    /** value limited to [min, max]. */
    public static float clamp(float min, float value, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
