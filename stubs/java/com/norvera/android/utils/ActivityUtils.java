// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    /** Restarts the app's task at its launcher activity. */
    public static void restart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            intent = new Intent(activity, activity.getClass());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
