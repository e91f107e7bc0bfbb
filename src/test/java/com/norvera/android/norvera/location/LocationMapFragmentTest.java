/*
 * Drives the location picker through the real main activity under Robolectric and checks what the
 * SDK, the app settings and the screen hold afterwards. A test opens the picker from the address
 * area, long-presses the map, searches an address, moves the radius bar and presses Done.
 * fragment() finds a fragment anywhere in the nested fragment tree. openMap() opens the picker and
 * returns its map so tests can act on the map directly. Each step is followed by settle() so
 * posted work and background answers are let in before anything is asserted.
 */
package com.norvera.android.norvera.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.dialog.LocationNotFoundDialog;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.SgnLocation;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

public class LocationMapFragmentTest extends AppTest {

    /**
     * Depth-first, pre-order search. Each fragment is tested before its children, and its whole
     * child subtree is searched before the next sibling, so the first match in that order wins.
     * Returns null when no fragment in the tree is of the type.
     */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Fails the test if the picker fragment is not present after the click. The map belongs to the
     * SupportMapFragment nested in the picker's child fragment manager, not to the picker itself.
     */
    public static GoogleMap openMap(MainActivity activity) throws Exception {
        apply(activity, "click:address_area");
        settle(1500);
        LocationMapFragment map = fragment(activity.getSupportFragmentManager(), LocationMapFragment.class);
        assertNotNull("the location picker opens", map);
        // A one-slot array lets the lambda store the map, since a lambda may only capture
        // effectively final locals. The slot is read after settle(300), so a callback that has not
        // run by then leaves null.
        GoogleMap[] holder = new GoogleMap[1];
        fragment(map.getChildFragmentManager(), SupportMapFragment.class).getMapAsync(m -> holder[0] = m);
        settle(300);
        return holder[0];
    }

    /** J42: long press reverse-geocodes the point, an address search moves it, the radius is set, Done stores it all. */
    @Test
    public void pickLocationAndRadius() throws Exception {
        MainActivity activity = launch();
        GoogleMap map = openMap(activity);

        // The long press asks for the address at this point, and the result is written into the
        // search field once the lookup is let in by the settle.
        map.performMapLongClick(new LatLng(59.9232, 10.7592));
        settle(1500);
        EditText input = activity.findViewById(R.id.places_autocomplete_search_input);
        assertEquals("Thorvald Meyers gate 40, 0555 Oslo, Norway", input.getText().toString());

        // Submitting with IME_ACTION_SEARCH geocodes the typed text. The first marker then moves
        // to the found point, which is checked by latitude within 1e-6.
        input.setText("Søndergade 20");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
        assertEquals("the map follows the address", 56.156, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        ((SeekBar) activity.findViewById(R.id.mapRadiusSeekbar)).setProgress(0);
        // Progress 0 is the low end of the bar, shown as "1.0 km". After Done it is stored as
        // 1000, so the radius is kept in metres.
        assertEquals("1.0 km", ((TextView) activity.findViewById(R.id.mapRadiusText)).getText().toString());

        // Done stores the address, point and radius in the SDK location and sets the country code
        // from the found address (a Danish address gives "DK"). It also puts the street part of
        // the address back on the main screen.
        apply(activity, "click:mapDone");
        settle(1500);
        SgnLocation stored = NorveRa.getInstance().getLocation();
        assertTrue(stored.getAddress(), stored.getAddress().startsWith("Søndergade 20, 8000 Aarhus C"));
        assertEquals(56.156, stored.getLatitude(), 1e-6);
        assertEquals(1000, stored.getRadius());
        assertEquals("DK", App.getInstance().getSettings().getUserCountryCode());
        assertEquals("Søndergade 20", ((TextView) activity.findViewById(R.id.address)).getText().toString());
    }

    /** J42: the radius seek bar runs from 1 km to 700 km; Done stores the radius and reopening restores the bar. */
    @Test
    public void radiusSeekBarMapsProgressToDistance() throws Exception {
        MainActivity activity = launch();
        openMap(activity);
        SeekBar bar = activity.findViewById(R.id.mapRadiusSeekbar);
        // The bar's ends give 1 km at 0 and 700 km at 100. The midpoint gives 26 km rather than
        // about 350 km, so the mapping from progress to distance is not linear.
        bar.setProgress(100);
        assertEquals("700 km", ((TextView) activity.findViewById(R.id.mapRadiusText)).getText().toString());
        bar.setProgress(50);
        assertEquals("26 km", ((TextView) activity.findViewById(R.id.mapRadiusText)).getText().toString());
        apply(activity, "click:mapDone");
        settle(1000);
        // The "26 km" shown for progress 50 is stored as 26000 metres.
        assertEquals(26000, NorveRa.getInstance().getLocation().getRadius());
        // Reopening the picker must put the bar back at 50 from the stored radius, so the
        // distance-to-progress mapping has to give back the progress that produced it.
        openMap(activity);
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.mapRadiusSeekbar)).getProgress());
    }

    /** J42: a point far from any address gets the unknown-street placeholder; GPS without a provider reports it and leaves GPS mode. */
    @Test
    public void unknownAddressAndMissingGps() throws Exception {
        // Permission is granted so that any failure below comes from the providers. All four named
        // providers are then turned off, leaving no location source enabled.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE));
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER, LocationManager.FUSED_PROVIDER}) lm.setProviderEnabled(p, false);
        MainActivity activity = launch();
        GoogleMap map = openMap(activity);
        map.performMapLongClick(new LatLng(0, -30));
        settle(1500);
        EditText input = activity.findViewById(R.id.places_autocomplete_search_input);
        assertEquals("Unknown street name", input.getText().toString());
        // An address lookup that finds nothing only fills in the placeholder; it must not open the
        // location-not-found dialog.
        assertNull(fragment(activity.getSupportFragmentManager(), LocationNotFoundDialog.class));

        // Turning on sensor mode with no enabled provider shows the dialog. The search field stays
        // enabled, so address entry is available again.
        apply(activity, "click:mapControllerSensorToggle");
        settle(500);
        assertNotNull(fragment(activity.getSupportFragmentManager(), LocationNotFoundDialog.class));
        assertTrue(input.isEnabled());
    }
}
