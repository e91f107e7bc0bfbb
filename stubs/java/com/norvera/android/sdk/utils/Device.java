// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** Facts about the device and the app's memory. */
public class Device {

    private Device() {
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static CharSequence getDeviceInfo() {
        return String.format(Locale.US, "%s %s, Android %s (API %d)", Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
    }

    public static CharSequence getHeapInfo(Context context) {
        Runtime rt = Runtime.getRuntime();
        long usedMb = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024);
        long maxMb = rt.maxMemory() / (1024 * 1024);
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String cls = am == null ? "?" : String.valueOf(am.getMemoryClass());
        return String.format(Locale.US, "Heap: %d MB used of %d MB, memory class %s MB", usedMb, maxMb, cls);
    }
}
