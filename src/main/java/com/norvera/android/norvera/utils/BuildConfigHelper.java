/*
 * Reads build settings: a static initializer copies every declared BuildConfig field into a
 * name-to-string map once, when the class loads, and getPrettyPrint formats that map as lines. The
 * other helpers read BuildConfig constants directly.
 */
package com.norvera.android.norvera.utils;

import com.norvera.android.norvera.BuildConfig;
import com.norvera.android.utils.log.L;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BuildConfigHelper {

    public final static String TAG = "BuildConfigHelper";

    private static Map<String, String> mMap;

    static {
        Field[] fields = BuildConfig.class.getDeclaredFields();

        mMap = new HashMap<>(fields.length);
        for (Field field : fields) {
            try {
                // Static fields are read with a null target; a field that can't be read is logged
                // and left out of the map.
                mMap.put(field.getName(), String.valueOf(field.get(null)));
            } catch (Exception e) {
                L.e(TAG, e.getMessage(), e);
            }
        }
    }

    public static boolean isDebug() {
        return isType("debug");
    }

    public static String getVersionCode() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public static boolean isType(String type) {
        // True only when the argument matches the build type of this build.
        return BuildConfig.BUILD_TYPE.equals(type);
    }

    public static String getPrettyPrint(boolean bullets, boolean pad) {
        StringBuilder sb = new StringBuilder();
        int padLength = 0;
        if(pad) {
            // The pad width is the length of the longest key, so with keys DEBUG and BUILD_TYPE,
            // DEBUG is padded to ten characters before its colon. Lines follow HashMap order,
            // which is unspecified.
            for(String str : mMap.keySet()) {
                padLength = Math.max(padLength, str.length());
            }
        }
        for (Map.Entry<String, String> e : mMap.entrySet()) {

            StringBuilder key = new StringBuilder(e.getKey());
            while(key.length() < padLength) key.append(" ");

            if (bullets) {
                sb.append("- ");
            }
            sb.append(key).append(": ").append(e.getValue());
            sb.append("\n");
        }
        return sb.toString();
    }


}
