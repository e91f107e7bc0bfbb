// Stand-in for Firebase Crashlytics (a crash-reporting service; nothing is sent): keeps what it is given.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> mLogs = Collections.synchronizedList(new ArrayList<>());
    private final List<Throwable> mExceptions = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Object> mCustomKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile boolean mCollectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        mLogs.add(message);
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) mExceptions.add(throwable);
    }

    public void setCustomKey(String key, String value) {
        mCustomKeys.put(key, value);
    }

    public void setCustomKey(String key, boolean value) {
        mCustomKeys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        mCustomKeys.put(key, value);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return mCollectionEnabled;
    }

    /**
     * The three getters are not in the real class: they read back copies of what was kept here,
     * which the real SDK sends with its reports instead.
     */
    public List<String> getLogs() {
        return new ArrayList<>(mLogs);
    }

    public List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(mExceptions);
    }

    public Map<String, Object> getCustomKeys() {
        return new LinkedHashMap<>(mCustomKeys);
    }
}
