// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

    /** A tablet has a smallest screen width of at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean hasGPSSensor(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }
}
