/*
 * Checks that choosing the device location in the picker keeps following the device after the
 * picker is closed. A fix is fed through Robolectric's location manager, and Done stores it as a
 * sensor location. A second fix sixteen minutes later must then replace it, both in the SDK's
 * current location and in the location the SDK settings load back. The map helpers come from
 * LocationMapFragmentTest.
 */
package com.norvera.android.norvera.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.SgnLocation;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.TimeUnit;

public class LocationTrackingTest extends AppTest {

    /**
     * Builds a fix with a fixed accuracy of 20 m. The wall-clock time and the elapsed-realtime
     * timestamp come from the same millisecond value, converted to nanoseconds for the latter, so
     * code that ages fixes by either clock sees the same age.
     */
    static Location fix(String provider, double lat, double lng, long time) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(20);
        l.setTime(time);
        l.setElapsedRealtimeNanos(TimeUnit.MILLISECONDS.toNanos(time));
        return l;
    }

    /** J43: Done with GPS turns on background tracking; a later fix far away becomes the app's location. */
    @Test
    public void gpsLocationIsTrackedInBackground() throws Exception {
        // Fine and coarse permission and the GPS and network providers are all enabled so the
        // sensor toggle can start listening.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity activity = launch();
        LocationMapFragmentTest.openMap(activity);
        apply(activity, "click:mapControllerSensorToggle");
        long now = System.currentTimeMillis();
        // This fix arrives while the picker is in sensor mode, so it becomes the point that Done
        // stores.
        lm.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.676, 12.568, now));
        settle(500);
        apply(activity, "click:mapDone");
        settle(1000);
        assertTrue(NorveRa.getInstance().getLocation().isSensor());
        assertEquals(55.676, NorveRa.getInstance().getLocation().getLatitude(), 1e-6);

        // Sixteen minutes on, at a point 0.024 degrees of latitude (about 2.7 km) further north.
        // The same fix is sent from both providers so a listener on either one receives it.
        long later = now + TimeUnit.MINUTES.toMillis(16);
        lm.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 55.70, 12.60, later));
        lm.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.70, 12.60, later));
        settle(500);
        SgnLocation sdk = NorveRa.getInstance().getLocation();
        assertEquals(55.70, sdk.getLatitude(), 1e-6);
        // The new latitude must reach both the live SDK location and the one loaded back from
        // settings, so the update is persisted and not only held in memory.
        assertEquals(55.70, NorveRa.getInstance().getSettings().loadLocation().getLatitude(), 1e-6);
    }
}
