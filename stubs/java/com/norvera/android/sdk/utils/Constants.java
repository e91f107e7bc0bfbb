// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.utils;

/** Shared constants and the log tag convention. */
public class Constants {

    private static final String TAG_PREFIX = "Sgn";
    /** Android log tags longer than this are refused on older devices. */
    private static final int MAX_TAG_LENGTH = 23;

    private Constants() {
    }

    public static String getTag(Class<?> clazz) {
        String tag = TAG_PREFIX + clazz.getSimpleName();
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
