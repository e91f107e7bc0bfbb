package com.norvera.android.norvera;

import android.preference.PreferenceManager;

import com.norvera.android.backend.BackendServer;

/**
 * The app as tests and the start run it: before {@link App#onCreate()} builds the SDK, the
 * debug screen's environment preferences are pointed at the local backend stand-in.
 */
public class TestApp extends App {

    private static BackendServer sServer;

    public static synchronized BackendServer server() {
        if (sServer == null) {
            sServer = BackendServer.start();
        }
        return sServer;
    }

    /** Each test's app starts as a new process would: the singletons of the last one are gone. */
    static void resetSingletons() {
        reset("com.norvera.android.sdk.NorveRa", "sInstance");
        reset("com.norvera.android.sdk.bus.SgnBus", "sInstance");
        reset("com.norvera.android.norvera.database.EtaDb", "mEtaDb");
        reset("com.norvera.android.norvera.database.EtaRoomDb", "INSTANCE");
        reset("com.norvera.android.norvera.debug.DebugPrefs", "mDebugPrefs");
        // lifecycle keeps the first Application it is handed: AndroidViewModels such as
        // SharedViewModel would read the first test's app ever after
        reset("androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance");
    }

    private static void reset(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        resetSingletons();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("environment", server().getBaseUrl())
                .putString("graph_environment", server().getGraphUrl())
                .putString("geocode_url", server().getBaseUrl() + "/maps/api/geocode/json")
                .commit();
        super.onCreate();
    }
}
