/*
 * Application class that sets up logging, one-time file cleanup, the NorveRa SDK singleton and the
 * app's shared services, then estimates the user's location at startup. The constructor installs
 * loggers, onCreate deletes some map data files once, and init builds everything in a fixed order.
 * checkContentAvailability starts a GraphQL bootstrap query only when no location is set or GPS is
 * enabled. The query's callback writes a shared SgnLocation and the country code into Settings,
 * and falls back to defaults on an empty reply or a failure. Bootstrap status is kept under a lock
 * so that bootstrapInProgress can be polled from other threads.
 */
package com.norvera.android.norvera;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.corekit.LifecycleManager;
import com.norvera.android.sdk.log.AppLogEntry;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.network.impl.HttpURLNetwork;
import com.norvera.android.sdk.network.impl.NetworkImpl;
import com.norvera.android.sdk.shoppinglists.SyncInterval;
import com.norvera.android.norvera.location.GeoUtils;
import com.norvera.android.norvera.location.SgnLocationManager;
import com.norvera.android.norvera.notification.SubscriptionService;
import com.norvera.android.norvera.utils.ApolloColorAdapter;
import com.norvera.android.norvera.utils.ApolloDateAdapter;
import com.norvera.android.norvera.utils.ModelCache;
import com.norvera.android.norvera.utils.SgnRedirectProtocol;
import com.norvera.android.utils.ToStringUtils;
import com.norvera.android.utils.log.L;
import com.norvera.android.utils.log.LogCatLogger;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;

import norvera.android.graphql.BootstrapQuery;
import norvera.android.graphql.type.CustomType;

public class App extends Application {

    public static final String TAG = App.class.getSimpleName();
    /**
     * Set in init and read by getInstance, which throws while it is still null.
     */
    private static App mApplication;

    private ExecutorService mExecutor;
    private Settings mSettings;
    private SubscriptionService mSubscriptionService;
    private SgnLocationManager mLocationManager;
    private ListCreator mListCreator;
    /**
     * Null unless checkContentAvailability started the bootstrap query, so cancelBootstrapQuery
     * does nothing before then.
     */
    private ApolloQueryCall<BootstrapQuery.Data> apolloCall;
    /**
     * Starts as SCHEDULED, so bootstrapInProgress reports true from construction until the query's
     * callback or one of the shortcut paths sets COMPLETED.
     */
    private ApolloCall.StatusEvent bootstrapStatus = ApolloCall.StatusEvent.SCHEDULED;
    private final Object bootstrapStatusLock = new Object();

    public App() {
        // Loggers are installed in the constructor so that they are already in place for anything
        // that logs during attachBaseContext or onCreate. Only WARN and above reach logcat.
        LogCatLogger logger = new LogCatLogger(Log.WARN);
        // Set logger for the SDK
        SgnLog.setLogger(logger);
        // Set logger for the UTIL library
        L.setLogger(logger);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded when init runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One-time removal of possibly corrupted map data files
        try {
            // This preferences file serves only as a marker, so the deletions below run once per
            // install. The marker is written after the deletes, and an exception skips it, so the
            // cleanup is retried on the next launch.
            SharedPreferences localPrefs = getSharedPreferences("google_bug_154855417", MODE_PRIVATE);
            boolean fixed = localPrefs.contains("fixed");
            if (!fixed) {
                File corruptedZoomTables = new File(getFilesDir(), "ZoomTables.data");
                File corruptedSavedClientParams = new File(getFilesDir(), "SavedClientParameters.data.cs");
                File corruptedServerParams = new File(getFilesDir(), "DATA_ServerControlledParametersManager.data." + getBaseContext().getPackageName());
                File corruptedServerParamsV1 = new File(getFilesDir(), "DATA_ServerControlledParametersManager.data.v1." + getBaseContext().getPackageName());
                corruptedZoomTables.delete();
                corruptedSavedClientParams.delete();
                corruptedServerParams.delete();
                corruptedServerParamsV1.delete();
                localPrefs.edit().putBoolean("fixed", true).apply();
            }
        } catch (Exception ignored) {
        }
        init();
    }

    /**
     * Order matters here. mApplication is set before anything calls getInstance(). mSettings
     * exists before ensureNorveRa, which reads environments through getSettings(). The SDK exists
     * before its lifecycle manager is used. mLocationManager is set before
     * checkContentAvailability reads it.
     */
    void init() {
        mApplication = this;
        // Shared pool of three threads handed out by getExecutor.
        mExecutor = Executors.newFixedThreadPool(3, new EtaThreadFactory());
        mListCreator = new ListCreator(mApplication);
        mSettings = new Settings(mApplication);

        ensureNorveRa(this);

        setupEventListeners();

        NorveRa.getInstance().getLifecycleManager().registerCallback(new LifecycleCallback());

        // Runs after ensureNorveRa and the lifecycle callback are in place, and before the
        // services that follow read Settings.
        mSettings.performMigrationAndBumpVersionNumber();

        mSubscriptionService = new SubscriptionService(mApplication);
        mLocationManager = new SgnLocationManager(mApplication);
        checkContentAvailability();
        createNotificationChannel();
    }

    private void checkContentAvailability() {
        boolean roughLocationChanged = false;
        // With no saved location, rough location is switched on and the flag forces the bootstrap
        // query. Otherwise the query runs only if GPS is enabled.
        if (!NorveRa.getInstance().getLocation().isSet()) {
            mSettings.setRoughLocationUsage(roughLocationChanged = true);
        }
        if (roughLocationChanged || mLocationManager.isGpsEnabled()) {
            apolloCall = NorveRa.getInstance().getApolloClient().query(BootstrapQuery.builder().build());
            apolloCall.enqueue(new BootstrapQueryCallback());
        } else {
            // Nothing is fetched on this path, so the status is marked COMPLETED straight away and
            // bootstrapInProgress returns false.
            setBootstrapStatus(ApolloCall.StatusEvent.COMPLETED);
        }
    }

    private class BootstrapQueryCallback extends ApolloCall.Callback<BootstrapQuery.Data> {

        @Override
        public void onResponse(final Response<BootstrapQuery.Data> response) {
            // A response without data, a transport failure and a reply with no estimated
            // geolocation all end in setDefaultLocation.
            final BootstrapQuery.Data data = response.data();
            if (data == null) {
                setDefaultLocation();
            } else {
                saveLocation(data);
            }
        }

        @Override
        public void onFailure(ApolloException e) {
            setDefaultLocation();
        }

        @Override
        public void onStatusEvent(ApolloCall.StatusEvent event) {
            setBootstrapStatus(event);
        }

        private void saveLocation(BootstrapQuery.Data data) {
            BootstrapQuery.EstimatedGeolocation geo = data.estimatedGeolocation();
            if (geo != null) {
                // The country code is always saved, but the location itself is overwritten only
                // when rough location is in use.
                mSettings.setUserCountryCode(geo.countryCode());
                if (mSettings.useRoughLocation()) {
                    // The manager's SgnLocation object is modified in place, and listeners learn
                    // of the change only through notifyLocationChanged.
                    SgnLocation sgnLocation = mLocationManager.getLocation();
                    sgnLocation.setAddress(geo.city());
                    sgnLocation.setRadius(700000);  // geo location radius - broad
                    sgnLocation.setLatitude(geo.latitude());
                    sgnLocation.setLongitude(geo.longitude());
                    sgnLocation.setSensor(false);
                    Integer r = geo.accuracyRadius();
                    // A missing accuracy radius is stored as 0.
                    sgnLocation.setAccuracy(r != null ? r : 0);
                    mLocationManager.notifyLocationChanged();
                }
            } else {
                setDefaultLocation();
            }
        }
    }

    private void setBootstrapStatus(ApolloCall.StatusEvent status) {
        // The callback may run on a thread other than the one calling bootstrapInProgress, so
        // reads and writes share this lock.
        synchronized (bootstrapStatusLock) {
            bootstrapStatus = status;
        }
    }

    public boolean bootstrapInProgress() {
        // When the rough location is not used, the app never waits on the bootstrap, whatever its
        // status.
        if (!mSettings.useRoughLocation()) {
            return false;
        }
        synchronized (bootstrapStatusLock) {
            return bootstrapStatus != ApolloCall.StatusEvent.COMPLETED;
        }
    }

    public void cancelBootstrapQuery() {
        if (apolloCall != null) {
            apolloCall.cancel();
            // Cancelling marks the query COMPLETED at once and falls back to the default location,
            // so callers do not keep waiting on it.
            setBootstrapStatus(ApolloCall.StatusEvent.COMPLETED);
            setDefaultLocation();
        }
    }

    private void createNotificationChannel() {
        // Channels exist only on API 26 and above. This one has the id "catalogs", a localized
        // name and default importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.new_catalogs);
            final String catalogs = "catalogs";
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(catalogs, name, importance);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void setupEventListeners() {
        // Tracking and crash collection are both set from the privacy flag as it stands when init
        // runs.
        mSettings.setTracking(mSettings.isPrivacyAccepted());
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(mSettings.isPrivacyAccepted());
    }

    public void privacyAccepted() {
        // Only records the acceptance in Settings. setupEventListeners reads that flag during
        // init.
        mSettings.acceptPrivacyPolicy();
    }

    private void ensureNorveRa(Application app) {
        // The SDK is built only once per process. On later calls the existing instance is kept as
        // it is.
        if (!NorveRa.isInstantiated()) {
            AppLogEntry.DEBUG = false;
            NorveRa.Builder builder = new NorveRa.Builder(app);
            builder.setDevelop(false);
            builder.setNetwork(new NetworkImpl(new HttpURLNetwork(new SgnRedirectProtocol())));
            builder.addApolloCustomTypeAdapter(CustomType.DATETIME, new ApolloDateAdapter());
            builder.addApolloCustomTypeAdapter(CustomType.COLOR, new ApolloColorAdapter());
            // Each environment comes from Settings, which is passed the BuildConfig value for that
            // environment.
            builder.setEnvironment(getSettings().getEnvironment(BuildConfig.SGN_SDK_ENV));
            builder.setEventEnvironment(getSettings().getEventEnvironment(BuildConfig.SGN_EVENT_ENV));
            builder.setGraphEnvironment(getSettings().getGraphEnvironment(BuildConfig.SGN_GRAPH_ENV));
            NorveRa sgn = builder.setInstance();
            sgn.getSyncManager().setSyncInterval(SyncInterval.MEDIUM);
            sgn.getSyncManager().setMigrateOfflineLists(true);
        }
    }

    private void setDefaultLocation() {
        if (mSettings.useRoughLocation()) {
            // GeoUtils is given the manager's location and returns a country code. Listeners are
            // then notified, and the code is saved.
            String countryCode = GeoUtils.getDefaultLocationParameters(mLocationManager.getLocation());
            mLocationManager.notifyLocationChanged();
            mSettings.setUserCountryCode(countryCode);
        }
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    private class LifecycleCallback extends LifecycleManager.SimpleCallback {

        @Override
        public void onCreate(Activity activity) {
            // The app subscribes to SgnBus and starts its services when the SDK lifecycle manager
            // reports onCreate. onDestroy undoes these steps.
            SgnBus.getInstance().register(App.getInstance());
            mSubscriptionService.onStart();
            getSettings().onStart();
            mLocationManager.onResume();
            mListCreator.onStart();
        }

        @Override
        public void onDestroy(Activity activity) {
            mSubscriptionService.onPause();
            mLocationManager.onPause();
            mListCreator.onStop();
            SgnBus.getInstance().unregister(App.getInstance());
        }
    }

    @Override
    public void onTrimMemory(int level) {
        L.d(TAG, "onTrimMemory.level: " + ToStringUtils.onTrimMemoryToString(level));
        // The listed cases cover all seven standard trim levels, and any of them clears
        // ModelCache.
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_RUNNING_MODERATE:
                ModelCache.clear();
        }
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        // Routed through onTrimMemory with the highest level, so low memory also clears
        // ModelCache.
        onTrimMemory(TRIM_MEMORY_COMPLETE);
        super.onLowMemory();
    }

    public static App getInstance() {
        if (mApplication == null) {
            throw new IllegalStateException("Application is null. This shouldn't be possible.");
        }
        return mApplication;
    }

    public static boolean isIncitoSupported() {
        // True on API 19 (KitKat) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    /**
     * Checks isInstantiated() first, so NorveRa.getInstance() is never called before the SDK
     * exists.
     */
    public boolean isResumed() {
        // Returns false when the SDK has not been built yet.
        return NorveRa.isInstantiated() && NorveRa.getInstance().getLifecycleManager().isActive();
    }

    public Settings getSettings() {
        return mSettings;
    }

    public SubscriptionService getSubscriptionService() {
        return mSubscriptionService;
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }

    public SgnLocationManager getLocationManager() {
        return mLocationManager;
    }

}
