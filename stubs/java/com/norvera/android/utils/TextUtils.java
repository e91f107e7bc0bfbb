// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils;

import java.util.Locale;

public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String join(String delimiter, int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(delimiter);
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /** "FRESH MILK" becomes "Fresh Milk" (words split on the delimiter); text with any lower case letter is returned as is. */
    public static String toCamelCaseIfAllUppercase(String text, String delimiter) {
        if (text == null || !text.equals(text.toUpperCase(Locale.getDefault()))) return text;
        String[] words = text.split(java.util.regex.Pattern.quote(delimiter), -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (i > 0) sb.append(delimiter);
            String w = words[i];
            if (!w.isEmpty()) {
                sb.append(w.substring(0, 1)).append(w.substring(1).toLowerCase(Locale.getDefault()));
            }
        }
        return sb.toString();
    }
}
