/*
 * Tests the offer details screen inside the Discovery navigation graph of MainActivity. openApples
 * and discoveryNav are public static helpers that other test classes reuse as a starting point.
 * The tests check the details texts, the FAB add, moving to a suggested offer, an unknown offer
 * id, the Catalog menu arguments and the full-screen photo. Every destination check goes through
 * the Discovery host's NavController.
 */
package com.norvera.android.norvera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OfferDetailsFragmentTest extends AppTest {

    /**
     * Searches the whole window decor view with findShown, and the cast fails if the matched view
     * is not a TextView.
     */
    static String text(MainActivity a, int id) {
        return ((TextView) findShown(a.getWindow().getDecorView(), id)).getText().toString();
    }

    public static NavController discoveryNav(MainActivity a) {
        // Looks up the controller of the discovery_host_fragment container, not the activity's
        // default one.
        return Navigation.findNavController(a, R.id.discovery_host_fragment);
    }

    /**
     * Clicks the offer by its visible title and asserts the destination, so any caller starts on a
     * known offer details screen.
     */
    public static MainActivity openApples() throws Exception {
        MainActivity a = launch();
        apply(a, "click:Økologiske æbler");
        settle(1500);
        assertEquals(R.id.offerDetailsFragment, discoveryNav(a).getCurrentDestination().getId());
        return a;
    }

    /** J15: a Discovery offer shows its details and suggested offers; the FAB adds it to a list; a suggestion opens its own details. */
    @Test
    public void offerFromDiscoveryShowsDetails() throws Exception {
        MainActivity a = openApples();
        // These values come from the test backend's data for the apples offer.
        assertEquals("15 DKK", text(a, R.id.offer_price));
        assertEquals("Gronthus", text(a, R.id.offer_stores_header_name));
        apply(a, "click:fab");
        settle(500);
        assertNotNull("the offer is posted for a list (J4)", findText(a.getWindow().getDecorView(), "Added to My shopping list"));

        // A suggested offer is clicked by its title, and the heading check proves the screen now
        // shows that offer and not the apples.
        apply(a, "click:Økologisk mælk");
        settle(1500);
        assertEquals(R.id.offerDetailsFragment, discoveryNav(a).getCurrentDestination().getId());
        assertEquals("Økologisk mælk", text(a, R.id.offer_heading));
    }

    /** J15: an offer id the backend does not know gives a toast and leaves the screen. */
    @Test
    public void unknownOfferIdToastsAndGoesUp() throws Exception {
        MainActivity a = launch();
        Bundle args = new Bundle();
        // The nested graph's entry reads this destination enum and the offerId to reach offer
        // details; "o404" is an id the test backend lacks.
        args.putSerializable("destination", NestedGraphEntryFragment.InternalDestination.OFFERS_DETAILS_FRAGMENT);
        args.putString("offerId", "o404");
        discoveryNav(a).navigate(R.id.shared_nested_graph, args);
        settle(1500);
        assertEquals("Offer not found", ShadowToast.getTextOfLatestToast());
        // Being back on discoveryFragment shows the details screen popped itself after the toast.
        assertEquals(R.id.discoveryFragment, discoveryNav(a).getCurrentDestination().getId());
    }

    /** J15: the Catalog menu opens the offer's catalog at its page, 1-based page 1 as index 0. */
    @Test
    public void catalogMenuOpensOfferPageZeroBased() throws Exception {
        MainActivity a = openApples();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Fires toolbar menu item id 200 directly with flags 0, without opening any menu UI.
        toolbar.getMenu().performIdentifierAction(200, 0);
        settle(1000);
        NavController nav = discoveryNav(a);
        assertEquals(R.id.publicationFragment, nav.getCurrentDestination().getId());
        // The catalog id and page reach the publication screen as arguments of the current back
        // stack entry.
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("c1", args.getString("catalogId"));
        assertEquals(0, args.getInt("page"));
    }

    /** J16: tapping the offer image shows it full screen without the bottom navigation. */
    @Test
    public void imageOpensPhotoView() throws Exception {
        MainActivity a = openApples();
        apply(a, "click:offer_image");
        settle(1000);
        assertEquals(R.id.photoViewFragment, discoveryNav(a).getCurrentDestination().getId());
        assertEquals(View.GONE, a.findViewById(R.id.navigation).getVisibility());
        // A non-null drawable shows the photo view received the offer image.
        assertTrue(((ImageView) a.findViewById(R.id.photo_view)).getDrawable() != null);
    }
}
