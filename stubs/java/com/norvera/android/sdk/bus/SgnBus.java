// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.bus;

import org.greenrobot.eventbus.EventBus;

/** The SDK's event bus: one EventBus shared by the SDK and the app. */
public class SgnBus extends EventBus {

    private static volatile SgnBus sInstance;

    public static SgnBus getInstance() {
        if (sInstance == null) {
            synchronized (SgnBus.class) {
                if (sInstance == null) sInstance = new SgnBus();
            }
        }
        return sInstance;
    }
}
