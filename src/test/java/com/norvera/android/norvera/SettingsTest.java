/*
 * Tests Settings against the default SharedPreferences: key migration, a location saved and read
 * back on a new start, and the cap on stored feature labels. prefs() opens the same preferences
 * Settings uses, so tests seed and inspect raw keys directly. The migration test builds a fresh
 * Settings on App for each run of performMigrationAndBumpVersionNumber and checks which keys
 * survive.
 */
package com.norvera.android.norvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.SgnLocation;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppTest {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    /** J56: a later version bump only drops dead keys; a first migration with an old GPS source and no fix drops the keys and leaves the location. */
    @Test
    public void migrationBranches() throws Exception {
        // Lets startup and its backend answers finish so the location copied next is final.
        settle(1500);
        // A copy, so later changes to the SDK's location cannot change the value compared at the
        // end.
        SgnLocation before = new SgnLocation(NorveRa.getInstance().getLocation());
        // With last_used_version present the migration runs as a later version bump, which per the
        // assertions below keeps user_token and location_source and drops offer_sort_type.
        prefs().edit().putInt("last_used_version", 5040000).putString("user_token", "t")
                .putString("location_source", "ADDRESS").putString("offer_sort_type", "x").commit();
        new Settings(App.getInstance()).performMigrationAndBumpVersionNumber();
        assertTrue(prefs().contains("user_token"));
        assertTrue(prefs().contains("location_source"));
        assertFalse(prefs().contains("offer_sort_type"));

        // Removing last_used_version makes the next run a first migration; the integer source and
        // zero latitude form the old GPS source with no fix named in the description.
        prefs().edit().remove("last_used_version").putInt("location_source", 1).putString("location_latitude", "0.0").commit();
        new Settings(App.getInstance()).performMigrationAndBumpVersionNumber();
        assertFalse(prefs().contains("user_token"));
        assertFalse(prefs().contains("location_source"));
        // isSame against the earlier copy shows the first migration left the SDK's location as it
        // was.
        assertTrue(before.isSame(NorveRa.getInstance().getLocation()));
    }

    /** J56: a location the location manager hands to the SDK is saved, and the next start reads it back. */
    @Test
    public void locationPersistsAcrossStarts() throws Exception {
        settle(1500);
        SgnLocation chosen = App.getInstance().getLocationManager().getLocation();
        chosen.setLatitude(55.4);
        chosen.setLongitude(10.39);
        chosen.setAddress("Odense");
        chosen.setRadius(5000);
        // The location object is changed in place, so only this notify hands it to the SDK and
        // saves it.
        App.getInstance().getLocationManager().notifyLocationChanged();

        // Running onCreate again acts as the next start, which reads the saved location back into
        // the SDK.
        App.getInstance().onCreate();
        SgnLocation loaded = NorveRa.getInstance().getLocation();
        assertEquals("Odense", loaded.getAddress());
        assertEquals(55.4, loaded.getLatitude(), 1e-9);
        assertEquals(5000, loaded.getRadius());
    }

    /** J56: Incito feature labels keep the newest 1000. */
    @Test
    public void featureLabelsKeepNewest1000() {
        Settings settings = App.getInstance().getSettings();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 1010; i++) labels.add("l" + i);
        settings.saveFeatureLabels(labels.subList(0, 990));
        settings.saveFeatureLabels(labels.subList(990, 1010));
        // 990 + 20 = 1010 labels are saved in two batches; keeping the newest 1000 drops l0 to l9
        // and leaves l10 to l1009 in order.
        assertEquals(labels.subList(10, 1010), settings.getFeatureLabels());
    }
}
