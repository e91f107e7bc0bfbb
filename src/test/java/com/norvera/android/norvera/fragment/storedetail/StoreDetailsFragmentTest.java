package com.norvera.android.norvera.fragment.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;

import org.junit.Test;

public class StoreDetailsFragmentTest extends AppTest {

    /** J18: a store from the offer's store list shows its address, catalog and offers; the address opens maps, an offer its details. */
    @Test
    public void storeShowsCatalogAndOffers() throws Exception {
        MainActivity a = launch();
        apply(a, "click:Økologiske æbler");
        settle(1500);
        apply(a, "click:offer_stores_more");
        settle(1500);
        apply(a, "click:Nørrebrogade 10");
        settle(2500);
        NavController nav = Navigation.findNavController(a, R.id.discovery_host_fragment);
        assertEquals(R.id.storeDetailsFragment, nav.getCurrentDestination().getId());
        View root = a.getWindow().getDecorView();
        assertNotNull(findText(root, "2200 København N"));
        assertNotNull("the dealer's catalog", findShown(root, R.id.catalog_image));

        apply(a, "click:tvStoreHeaderStreet");
        Intent maps = shadowOf(a).getNextStartedActivity();
        assertEquals("http://maps.google.com/?q=55.688,12.555", maps.getDataString());

        apply(a, "click:Gulerødder");
        settle(1500);
        assertEquals(R.id.offerDetailsFragment, nav.getCurrentDestination().getId());
    }
}
