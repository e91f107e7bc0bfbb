// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.response.CustomTypeAdapter;
import com.norvera.android.sdk.api.Environment;
import com.norvera.android.sdk.api.EnvironmentEvents;
import com.norvera.android.sdk.api.EnvironmentGraph;
import com.norvera.android.sdk.corekit.LifecycleManager;
import com.norvera.android.sdk.corekit.SgnPreferences;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.RequestQueue;
import com.norvera.android.sdk.network.impl.HttpURLNetwork;
import com.norvera.android.sdk.network.impl.NetworkImpl;
import com.norvera.android.sdk.session.SessionManager;
import com.norvera.android.sdk.shoppinglists.ListManager;
import com.norvera.android.sdk.shoppinglists.SyncManager;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/** The SDK singleton, made once by {@link Builder#setInstance()}. */
public class NorveRa {

    /** Manifest meta-data keys holding the API credentials. */
    public static final String META_API_KEY = "com.norvera.android.sdk.api_key";
    public static final String META_API_SECRET = "com.norvera.android.sdk.api_secret";

    private static NorveRa sInstance;

    private final Context mContext;
    private final Environment mEnvironment;
    private final EnvironmentEvents mEventEnvironment;
    private final EnvironmentGraph mGraphEnvironment;
    private final Map<ScalarType, CustomTypeAdapter<?>> mTypeAdapters;
    private final RequestQueue mRequestQueue;
    private final SgnPreferences mSettings;
    private final LifecycleManager mLifecycleManager;
    private String mApiKey;
    private String mApiSecret;
    private SgnLocation mLocation;
    private ApolloClient mApolloClient;
    private ListManager mListManager;
    private SyncManager mSyncManager;
    private SessionManager mSessionManager;

    private NorveRa(Builder b) {
        mContext = b.mApplication.getApplicationContext();
        mEnvironment = b.mEnvironment;
        mEventEnvironment = b.mEventEnvironment;
        mGraphEnvironment = b.mGraphEnvironment;
        mTypeAdapters = b.mTypeAdapters;
        mRequestQueue = new RequestQueue(b.mNetwork != null ? b.mNetwork : new NetworkImpl(new HttpURLNetwork()));
        mSettings = new SgnPreferences(mContext);
        mLifecycleManager = new LifecycleManager(b.mApplication);
        try {
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null) {
                mApiKey = meta.getString(META_API_KEY);
                mApiSecret = meta.getString(META_API_SECRET);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public static synchronized boolean isInstantiated() {
        return sInstance != null;
    }

    /** @throws IllegalStateException before {@link Builder#setInstance()} has run */
    public static synchronized NorveRa getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("NorveRa is not instantiated, use NorveRa.Builder.setInstance()");
        }
        return sInstance;
    }

    public Context getContext() { return mContext; }

    public String getApiKey() { return mApiKey; }

    public String getApiSecret() { return mApiSecret; }

    public Environment getEnvironment() { return mEnvironment; }

    public EnvironmentEvents getEventEnvironment() { return mEventEnvironment; }

    public EnvironmentGraph getGraphEnvironment() { return mGraphEnvironment; }

    public SgnPreferences getSettings() { return mSettings; }

    public LifecycleManager getLifecycleManager() { return mLifecycleManager; }

    public RequestQueue getRequestQueue() { return mRequestQueue; }

    public <T> Request<T> add(Request<T> request) {
        return mRequestQueue.add(request);
    }

    /** The one location instance, first read from the preferences. */
    public synchronized SgnLocation getLocation() {
        if (mLocation == null) mLocation = mSettings.loadLocation();
        return mLocation;
    }

    /** An Apollo client on OkHttp against the graph environment, with the registered type adapters. */
    public synchronized ApolloClient getApolloClient() {
        if (mApolloClient == null) {
            ApolloClient.Builder b = ApolloClient.builder()
                    .serverUrl(mGraphEnvironment.toString())
                    .okHttpClient(new OkHttpClient.Builder().build());
            for (Map.Entry<ScalarType, CustomTypeAdapter<?>> e : mTypeAdapters.entrySet()) {
                b.addCustomTypeAdapter(e.getKey(), e.getValue());
            }
            mApolloClient = b.build();
        }
        return mApolloClient;
    }

    public synchronized ListManager getListManager() {
        if (mListManager == null) mListManager = new ListManager(this);
        return mListManager;
    }

    public synchronized SyncManager getSyncManager() {
        if (mSyncManager == null) mSyncManager = new SyncManager(this);
        return mSyncManager;
    }

    public synchronized SessionManager getSessionManager() {
        if (mSessionManager == null) mSessionManager = new SessionManager(this);
        return mSessionManager;
    }

    public static class Builder {

        private final Application mApplication;
        private boolean mDevelop;
        private NetworkImpl mNetwork;
        private Environment mEnvironment = Environment.PRODUCTION;
        private EnvironmentEvents mEventEnvironment = EnvironmentEvents.PRODUCTION;
        private EnvironmentGraph mGraphEnvironment = EnvironmentGraph.PRODUCTION;
        private final Map<ScalarType, CustomTypeAdapter<?>> mTypeAdapters = new LinkedHashMap<>();

        public Builder(Application application) {
            mApplication = application;
        }

        public Builder setDevelop(boolean develop) { mDevelop = develop; return this; }

        public Builder setNetwork(NetworkImpl network) { mNetwork = network; return this; }

        public Builder addApolloCustomTypeAdapter(ScalarType type, CustomTypeAdapter<?> adapter) {
            mTypeAdapters.put(type, adapter);
            return this;
        }

        public Builder setEnvironment(Environment environment) { mEnvironment = environment; return this; }

        public Builder setEventEnvironment(EnvironmentEvents environment) { mEventEnvironment = environment; return this; }

        public Builder setGraphEnvironment(EnvironmentGraph environment) { mGraphEnvironment = environment; return this; }

        /** Makes the singleton; a later call returns the existing one. */
        public NorveRa setInstance() {
            synchronized (NorveRa.class) {
                if (sInstance == null) sInstance = new NorveRa(this);
                return sInstance;
            }
        }
    }
}
