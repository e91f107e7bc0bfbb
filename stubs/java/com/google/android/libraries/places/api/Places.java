// Stand-in for the Places SDK 2.x (only 6.x is served, with another API; it needs Google's servers): written from the app's call sites.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static Context sContext;
    private static String sApiKey;

    public static void initialize(Context context, String apiKey) {
        sContext = context.getApplicationContext();
        sApiKey = apiKey;
    }

    public static boolean isInitialized() {
        return sContext != null;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getApiKey() {
        return sApiKey;
    }
}
