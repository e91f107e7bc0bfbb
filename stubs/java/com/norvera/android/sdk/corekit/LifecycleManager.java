// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.corekit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: callbacks hear onCreate when the first activity is created and
 * onDestroy when the last one is destroyed; isActive tells whether an activity is started.
 */
public class LifecycleManager {

    public static class SimpleCallback {

        public void onCreate(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }
    }

    private final List<SimpleCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private int mCreated;
    private int mStarted;

    public LifecycleManager(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (mCreated++ == 0) {
                    for (SimpleCallback c : mCallbacks) c.onCreate(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mStarted++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (mStarted > 0) mStarted--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mCreated > 0 && --mCreated == 0) {
                    for (SimpleCallback c : mCallbacks) c.onDestroy(activity);
                }
            }
        });
    }

    public void registerCallback(SimpleCallback callback) {
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    /** True while at least one activity is started. */
    public boolean isActive() {
        return mStarted > 0;
    }
}
