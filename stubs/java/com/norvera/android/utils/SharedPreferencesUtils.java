// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtils {

    /** The file name that PreferenceManager.getDefaultSharedPreferences uses. */
    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /** Copies every entry of the file "from" into "to" (existing keys are overwritten) and empties "from". */
    @SuppressWarnings("unchecked")
    public static void moveSharedPreferences(Context context, String from, String to) {
        SharedPreferences src = context.getSharedPreferences(from, Context.MODE_PRIVATE);
        Map<String, ?> all = src.getAll();
        if (all.isEmpty() || from.equals(to)) return;
        SharedPreferences.Editor e = context.getSharedPreferences(to, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object v = entry.getValue();
            String k = entry.getKey();
            if (v instanceof Boolean) e.putBoolean(k, (Boolean) v);
            else if (v instanceof Integer) e.putInt(k, (Integer) v);
            else if (v instanceof Long) e.putLong(k, (Long) v);
            else if (v instanceof Float) e.putFloat(k, (Float) v);
            else if (v instanceof String) e.putString(k, (String) v);
            else if (v instanceof Set) e.putStringSet(k, (Set<String>) v);
        }
        e.commit();
        src.edit().clear().commit();
    }
}
