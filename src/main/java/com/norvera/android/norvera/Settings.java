/*
 * Stores the app's preferences in the default SharedPreferences file, first moving an older
 * preferences file into it so earlier values carry over. The constructor caches the last recorded
 * version code. performMigrationAndBumpVersionNumber must then be called: it drops obsolete keys
 * and, when that version is 0, removes stored user info and turns old location keys into an
 * SgnLocation handed to the SDK singleton. The remaining methods are mostly typed getters and
 * setters over one key each, with getters supplying a default when the key is absent. Writes go
 * through apply(), which updates the in-memory preferences at once and saves to disk in the
 * background.
 */
package com.norvera.android.norvera;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.api.Environment;
import com.norvera.android.sdk.api.EnvironmentEvents;
import com.norvera.android.sdk.api.EnvironmentGraph;
import com.norvera.android.norvera.utils.Tools;
import com.norvera.android.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class Settings {

    // Key for the feature labels, stored as a single comma-joined string ordered oldest first.
    private static String INCITO_FEATURE_LABELS = "incito_feature_labels";
    // Key for the dealer list order int; unlike the other key fields it is public, so code outside
    // this class can name it.
    public static String ORDER_BY_DEALERFRONT = "dealer_sort_order";
    private static String LAST_FG_TIMESTAMP = "last_fg_timestamp";

    private SharedPreferences mSharedPrefs;
    // Version code recorded on the previous run; 0 when nothing is stored, which performMigration
    // treats as the case needing the full user and location migration.
    private int mVersion = 0;

    // The move runs before the default preferences are opened, so the values read below, starting
    // with the stored version, already include the moved ones.
    public Settings(App app) {
        Context context = app.getApplicationContext();
        // Move the shared prefs from the old "eTilbudsavis" filename to the android default filename,
        // so the stored prefs are kept.
        SharedPreferencesUtils.moveSharedPreferences(context,
                "eTilbudsavis",
                SharedPreferencesUtils.getDefaultSharedPreferencesName(context));
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read once here and never refreshed, so the version write in
        // performMigrationAndBumpVersionNumber does not change what this instance compares
        // against.
        mVersion = mSharedPrefs.getInt("last_used_version", mVersion);
    }

    public void performMigrationAndBumpVersionNumber() {
        // Migration runs whenever the stored version differs from VERSION_CODE, including 0. The
        // version is then always written, so migration runs once per version change. Removing keys
        // that are already gone does nothing, so repeating it is harmless.
        if (mVersion != BuildConfig.VERSION_CODE) {
            performMigration();
        }
        // Written whether or not migration ran, so the next construction reads the current code
        // and skips migration until the app's version code changes again.
        mSharedPrefs.edit().putInt("last_used_version", BuildConfig.VERSION_CODE).apply();
    }

    private void performMigration() {
        // Only a stored version of 0 reaches these steps; any other outdated version gets just the
        // obsolete-key removal below.
        if (mVersion == 0) {
            removeUserInfo();
            migrateLocationInfo();
            // the old quicklist
            mSharedPrefs.edit().remove("setting_quicklist").apply();
        }

        // remove keys that are no longer used
        mSharedPrefs
                .edit()
                .remove("offer_sort_type")
                .remove("catalog_sort_type")
                .remove("setting_shoppinglist_sort")
                .remove("display-unsubscribe")
                .remove("is_supported")
                .remove("full_ui")
                .remove("start_share_read_pages")
                .remove("supported_country_codes")
                .apply();
    }

    // Increments from the -1 default of getAppUsageCount, so the first call stores 0, the second
    // 1, and so on.
    public void onStart() {
        mSharedPrefs.edit()
                .putInt("usageCount", getAppUsageCount() + 1)
                .apply();
    }

    // The fallback is def's string form run back through fromString, so def must be non-null, and
    // a missing key yields whatever fromString makes of that string.
    public Environment getEnvironment(Environment def) {
        return Environment.fromString(mSharedPrefs.getString("environment", def.toString()));
    }

    // Null removes the key rather than storing a value, so the getter falls back to its caller's
    // default.
    public void setEnvironment(Environment environment) {
        if (environment == null) {
            mSharedPrefs.edit().remove("environment").apply();
        } else {
            mSharedPrefs.edit().putString("environment", environment.toString()).apply();
        }
    }

    // Same fallback rule as getEnvironment under its own key; def must be non-null.
    public EnvironmentEvents getEventEnvironment(EnvironmentEvents def) {
        return EnvironmentEvents.fromString(mSharedPrefs.getString("event_environment", def.toString()));
    }

    public void setEventEnvironment(EnvironmentEvents eventEnvironment) {
        if (eventEnvironment == null) {
            mSharedPrefs.edit().remove("event_environment").apply();
        } else {
            mSharedPrefs.edit().putString("event_environment", eventEnvironment.toString()).apply();
        }
    }

    // Same pattern again for the graph environment key; def must be non-null.
    public EnvironmentGraph getGraphEnvironment(EnvironmentGraph def) {
        return EnvironmentGraph.fromString(mSharedPrefs.getString("graph_environment", def.toString()));
    }

    public void setGraphEnvironment(EnvironmentGraph graphEnvironment) {
        if (graphEnvironment == null) {
            mSharedPrefs.edit().remove("graph_environment").apply();
        } else {
            mSharedPrefs.edit().putString("graph_environment", graphEnvironment.toString()).apply();
        }
    }

    public String getGeocodeUrl() {
        // The geocoding service's address; runs and tests point it at the local backend stand-in.
        return mSharedPrefs.getString("geocode_url", "https://maps.googleapis.com/maps/api/geocode/json");
    }

    // -1 until onStart has run once.
    public int getAppUsageCount() {
        return mSharedPrefs.getInt("usageCount", -1);
    }

    /*
     * Stores a time stamp in millis, with the last timestamp when the app was moved to
     * foreground.
     */
    public void setLastFgTimestamp(long timeInMillis) {
        mSharedPrefs.edit()
                .putLong(LAST_FG_TIMESTAMP, timeInMillis)
                .apply();
    }

    /**
     * @return the last timestamp (in millis), when the app was moved to
     * foreground.
     */
    public long getLastFgTimestamp() {
        // 0 when no foreground time has been stored.
        return mSharedPrefs.getLong(LAST_FG_TIMESTAMP, 0);
    }

    public void displayAppReview(boolean display) {
        mSharedPrefs.edit()
                .putBoolean("display-app-review", display)
                .apply();
    }

    public boolean displayAppReview() {
        // True until displayAppReview(false) is stored, so a fresh install shows it.
        return mSharedPrefs.getBoolean("display-app-review", true);
    }

    // Write-only in this class; nothing here reads this key back.
    public void setShowNotificationIntro(boolean display) {
        mSharedPrefs.edit()
                .putBoolean("notification_intro_dialog", display)
                .apply();
    }

    // The id is gcm should be replaced with firebase
    public void setFirebaseCloudMessagingRegistrationId(String regId) {
        mSharedPrefs.edit()
                .putString("gcm_id", regId)
                .apply();
    }

    // The id is gcm should be replaced with firebase
    public String getFirebaseCloudMessagingRegistrationId() {
        // Null until an id has been stored.
        return mSharedPrefs.getString("gcm_id", null);
    }

    void acceptPrivacyPolicy() {
        mSharedPrefs.edit().putBoolean("privacyPolicy", true).apply();
    }

    public boolean isPrivacyAccepted() {
        return mSharedPrefs.getBoolean("privacyPolicy", false);
    }


    // Also write-only in this class; no getter here reads this key.
    void setTracking(boolean doTracking) {
        mSharedPrefs.edit().putBoolean("trackersEnabling", doTracking).apply();
    }

    public String getLastUsedShoppingListId() {
        // An empty string means no list; resetLastUsedShoppingListId writes "" instead of removing
        // the key, so both paths give the same result here.
        return mSharedPrefs.getString("shopping_list_id", "");
    }

    public void setLastUsedShoppingListId(String ShoppingListId) {
        mSharedPrefs.edit().putString("shopping_list_id", ShoppingListId).apply();
    }

    public void resetLastUsedShoppingListId() {
        mSharedPrefs.edit().putString("shopping_list_id", "").apply();
    }

    public void setUserCountryCode(String userCountryCode) {
        // A null code is ignored, and the previous value, or the default of DK, stays in place.
        if (userCountryCode != null) {
            mSharedPrefs.edit().putString("country_code", userCountryCode).apply();
        }
    }

    public String getUserCountryCode() {
        return mSharedPrefs.getString("country_code", "DK");
    }

    public void setRoughLocationUsage(boolean useRoughLocation) {
        mSharedPrefs.edit().putBoolean("rough_location", useRoughLocation).apply();
    }

    public boolean useRoughLocation() {
        return mSharedPrefs.getBoolean("rough_location", false);
    }

    public void setAddItemViewStatus(boolean expanded) {
        mSharedPrefs.edit().putBoolean("add_item_view_status", expanded).apply();
    }

    public boolean isAddItemViewExpanded() {
        return mSharedPrefs.getBoolean("add_item_view_status", false);
    }

    public void setSubscriptionEmptyState(boolean displayWithoutSubscriptions) {
        mSharedPrefs.edit().putBoolean("subscription_empty_state", displayWithoutSubscriptions).apply();
    }

    public boolean showSubscriptionEmptyState() {
        return mSharedPrefs.getBoolean("subscription_empty_state", true);
    }

    // Appends the new labels to the stored ones, keeps only the newest 1000 and rewrites the whole
    // string; duplicates are kept. Example: stored "a,b," plus [c] gives [a, b, c], saved as
    // "a,b,c,".
    public void saveFeatureLabels(List<String> featureLabels) {
        List<String> storedFeatureLabels = getFeatureLabels();
        if (storedFeatureLabels == null) {
            storedFeatureLabels = new ArrayList<>();
        }

        storedFeatureLabels.addAll(featureLabels);
        // Drops from the front, which is the oldest end: 998 stored plus 5 new makes 1003, so the
        // first 3 go.
        while (storedFeatureLabels.size() > 1000) {
            storedFeatureLabels.remove(0);
        }

        String s = "";
        for (String fl : storedFeatureLabels) {
            // Each label gets a trailing comma; String.split drops trailing empty strings, so the
            // last comma adds no empty label on reading.
            s += fl + ",";
        }

        mSharedPrefs.edit().putString(INCITO_FEATURE_LABELS, s).apply();
    }

    public List<String> getFeatureLabels() {
        String s = mSharedPrefs.getString(INCITO_FEATURE_LABELS, "");
        // Returns null, not an empty list, when nothing is stored; saveFeatureLabels replaces that
        // null with a new list.
        if (s.isEmpty()) {
            return null;
        }

        String[] split = s.split(",");
        // Copied into an ArrayList because Arrays.asList is fixed-size, and saveFeatureLabels
        // calls addAll and remove on the result.
        return new ArrayList<>(Arrays.asList(split));
    }

    public void saveDealerfrontListOrder(int order) {
        mSharedPrefs.edit().putInt(ORDER_BY_DEALERFRONT, order).apply();
    }

    public int getDealerfrontListOrder() {
        // 0 when no order has been saved.
        return mSharedPrefs.getInt(ORDER_BY_DEALERFRONT, 0);
    }

    private int getSeekbarProgress() {
        // Read only during location migration; 90 is the fallback slider position when none was
        // stored.
        return mSharedPrefs.getInt("seekBarSliderPosition", 90);
    }

    public void clear() {
        // Removes every key, including last_used_version, so a later Settings instance reads
        // version 0 and runs the full migration again.
        mSharedPrefs.edit().clear().apply();
    }

    private void removeUserInfo() {
        // The three user keys are removed together, but only when a token is present.
        if (mSharedPrefs.contains("user_token")) {
            mSharedPrefs
                    .edit()
                    .remove("user_token")
                    .remove("user_name")
                    .remove("user_email")
                    .apply();
        }
    }

    // For the address source, builds an SgnLocation from the address, the coordinates and a sensor
    // flag of false. For GPS, it copies the coordinates with sensor true only when they are valid;
    // any other source leaves no location. The old keys are removed either way. A built location
    // then gets its radius from the stored slider position and is handed to the SDK only if it
    // passes isValid.
    private void migrateLocationInfo() {
        int locationSource = getLocationSource();

        SgnLocation loc = null;
        // 2 = address, 1 = gps
        if (locationSource == 2) {
            loc = new SgnLocation();
            loc.setAddress(mSharedPrefs.getString("location_address", null));
            loc.setLatitude(getLatLng("location_latitude"));
            loc.setLongitude(getLatLng("location_longitude"));
            loc.setSensor(false);
        } else if (locationSource == 1) {
            // Unlike the address branch's outcome, a location object exists here even when the
            // coordinates fail the check; isValid further down decides whether it is used.
            loc = new SgnLocation();
            double lat = getLatLng("location_latitude");
            double lng = getLatLng("location_longitude");
            if (SgnLocation.isValidLocation(lat, lng)) {
                loc.setSensor(true);
                loc.setLatitude(lat);
                loc.setLongitude(lng);
            }
        }

        // The old values have already been copied into locals and loc, so removing the keys here
        // loses nothing the rest of the method needs.
        mSharedPrefs
                .edit()
                .remove("location_source")
                .remove("location_address")
                .remove("location_latitude")
                .remove("location_longitude")
                .apply();

        if (loc != null) {
            int progress = getSeekbarProgress();
            // Tools.getProgressToDistance turns the slider progress into a radius; with no stored
            // position it converts the default of 90.
            int distance = Tools.getProgressToDistance(progress);
            if (loc.getRadius() != distance) {
                loc.setRadius(distance);
            }
            // We only replace the location if the new location is valid
            if (loc.isValid()) {
                NorveRa.getInstance().getLocation().set(loc);
            }
        }
    }

    // Returns 1 or 2 for the known sources and -1 when the key is missing. An int is returned as
    // stored; a String makes getInt throw ClassCastException, and then "GPS" maps to 1, "ADDRESS"
    // to 2 and any other text to -1.
    private int getLocationSource() {
        if (!mSharedPrefs.contains("location_source")) {
            return -1;
        }

        int s = -1;
        try {
            s = mSharedPrefs.getInt("location_source", 0);
        } catch (ClassCastException e) {
            // The location source may be stored as a String ("GPS" or "ADDRESS") instead of an integer

            String locationSource = mSharedPrefs.getString("location_source", "");
            if (locationSource.equals("GPS")) {
                s = 1;
            }
            if (locationSource.equals("ADDRESS")) {
                s = 2;
            }
        }
        return s;
    }

    // Coordinates are stored as strings: a missing key parses the "0.0" default and unparseable
    // text returns 0, so "55.5" gives 55.5 and "abc" gives 0.
    private double getLatLng(String latlng) {
        try {
            return Double.valueOf(mSharedPrefs.getString(latlng, "0.0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
