/*
 * Process-wide holder of debug-only flags kept in the default shared preferences, created lazily
 * with double-checked locking on a volatile field. Only the context passed by the call that
 * creates the instance is used; later calls return the same instance. It keeps a single flag for
 * disk logging of push messages, false until set.
 */
package com.norvera.android.norvera.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DebugPrefs {

    private static volatile DebugPrefs mDebugPrefs;

    public static DebugPrefs getInstance(Context context) {
        if (mDebugPrefs == null) {
            synchronized (DebugPrefs.class) {
                if (mDebugPrefs == null) {
                    mDebugPrefs = new DebugPrefs(context);
                }
            }
        }
        return mDebugPrefs;
    }

    private SharedPreferences mSharedPrefs;


    private DebugPrefs(Context context) {
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    void setPushUseDiskLogger(boolean value) {
        mSharedPrefs.edit()
                .putBoolean("debug_push_use_disklogger", value)
                .apply();
    }

    boolean pushUseDiskLogger() {
        return mSharedPrefs.getBoolean("debug_push_use_disklogger", false);
    }

}
