package com.norvera.android.norvera.fragment.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.OfferDetailsFragmentTest;

import org.junit.Test;

public class StoreDetailsFragmentTest extends AppTest {

    /** J18: a store marker on an offer's map opens the store: address, catalog and offers; the address opens maps, an offer its details. */
    @Test
    public void storeFromOfferMapShowsCatalogAndOffers() throws Exception {
        MainActivity a = OfferDetailsFragmentTest.openApples();
        Fragment details = a.getSupportFragmentManager().findFragmentById(R.id.discovery_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        SupportMapFragment map = (SupportMapFragment) details.getChildFragmentManager().findFragmentByTag("state_google_map");
        GoogleMap[] m = new GoogleMap[1];
        map.getMapAsync(g -> m[0] = g);
        settle(300);
        assertEquals("user + two Gronthus stores", 3, m[0].getMarkers().size());
        for (Marker marker : m[0].getMarkers()) {
            if (marker.getPosition().latitude == 55.688) m[0].performMarkerClick(marker);
        }
        settle(2500);
        NavController nav = OfferDetailsFragmentTest.discoveryNav(a);
        assertEquals(R.id.storeDetailsFragment, nav.getCurrentDestination().getId());
        View root = a.getWindow().getDecorView();
        assertEquals("Nørrebrogade 10", ((TextView) findShown(root, R.id.tvStoreHeaderStreet)).getText().toString());
        // catalogs and offers are fetched at once; when the offers answer first, the catalog row is
        // inserted above the rows already laid out, so the user scrolls up to it
        RecyclerView list = (RecyclerView) findShown(root, R.id.store_rv);
        assertTrue("the dealer's catalog", waitFor(() -> {
            list.scrollToPosition(0);
            return findShown(root, R.id.catalog_image) != null;
        }, 5000));

        apply(a, "click:tvStoreHeaderStreet");
        Intent maps = shadowOf(a).getNextStartedActivity();
        assertEquals("http://maps.google.com/?q=55.688,12.555", maps.getDataString());

        apply(a, "click:Gulerødder");
        settle(1500);
        assertEquals(R.id.offerDetailsFragment, nav.getCurrentDestination().getId());
    }
}
