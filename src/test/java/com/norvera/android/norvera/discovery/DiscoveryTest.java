/*
 * Robolectric tests of the Discovery feed and the screens it opens: popular offers, dealer front
 * tiles, sort order, catalog choice and read marks, announcements, offer lists, error and empty
 * states, and followed dealers. The helpers find the nav host's controller and shown fragment, the
 * visible feed list, and the dealer tiles in adapter order after scrolling to the end. moveTo
 * changes place the way the location screen does. Each test launches MainActivity against the test
 * server, acts through clicks or direct navigation, and checks the current destination and its
 * arguments, read marks in EtaDb, and the text on screen.
 */
package com.norvera.android.norvera.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.TestApp;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.api.Environment;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Dealer;
import com.norvera.android.sdk.session.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoveryTest extends AppTest {

    /**
     * Uses the nav host fragment's own controller, so destinations and back stack entries read
     * from it belong to the Discovery graph.
     */
    static NavController nav(MainActivity a) {
        return ((NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.discovery_host_fragment)).getNavController();
    }

    /**
     * The primary navigation fragment of the host's child manager is the fragment currently shown
     * in the graph.
     */
    static androidx.fragment.app.Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.discovery_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static RecyclerView list(MainActivity a) {
        // Searches the whole window for a shown view with the feed list's id.
        return (RecyclerView) findShown(a.getWindow().getDecorView(), R.id.epoxyRecyclerView);
    }

    /** The dealer tiles shown, in list order, after scrolling to the end of the feed. */
    static List<View> tiles(MainActivity a) throws InterruptedException {
        RecyclerView rv = list(a);
        // Scrolls to the last item first so the tiles at the end of the feed are attached as
        // children.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle(300);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only children holding a dealer name view count as tiles; offer rows and headers are
            // skipped.
            if (rv.getChildAt(i).findViewById(R.id.dealerfront_name) != null) out.add(rv.getChildAt(i));
        }
        // Child order need not match adapter order after a scroll, so the tiles are sorted by
        // adapter position.
        out.sort((x, y) -> rv.getChildAdapterPosition(x) - rv.getChildAdapterPosition(y));
        return out;
    }

    /** A new place, handed on as the location screen does. */
    static void moveTo(MainActivity a, double lat, double lng) {
        // Changes the shared location object in place, notifies the location manager, then sets it
        // on the activity's SharedViewModel, which is what makes the feed load for the new place.
        SgnLocation l = App.getInstance().getLocationManager().getLocation();
        l.setLatitude(lat);
        l.setLongitude(lng);
        App.getInstance().getLocationManager().notifyLocationChanged();
        new ViewModelProvider(a).get(SharedViewModel.class).setLocation(l);
    }

    static List<String> names(MainActivity a) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (View t : tiles(a)) out.add(((TextView) t.findViewById(R.id.dealerfront_name)).getText().toString());
        return out;
    }

    static View tile(MainActivity a, String name) throws InterruptedException {
        for (View t : tiles(a)) {
            // contentEquals compares with the CharSequence directly, with no toString needed.
            if (name.contentEquals(((TextView) t.findViewById(R.id.dealerfront_name)).getText())) return t;
        }
        // Fails the test rather than returning null when no tile has that name.
        throw new AssertionError("no tile " + name);
    }

    /** J5: the feed shows popular offers (each dealer label in its colour) and the dealer fronts; pull to refresh reloads them from the start; the subscription explanation can be dismissed. */
    @Test
    public void feedShowsOffersAndDealersAndRefreshes() throws Exception {
        MainActivity a = launch();
        View root = a.getWindow().getDecorView();
        assertNotNull(findText(root, "Økologiske æbler"));
        assertNotNull(findText(root, "Offers"));
        View gronthus = findText(root, "Gronthus"), nordlys = findText(root, "Nordlys Super");
        // The Nordlys Super text found is checked to be an offer_dealer label, so the colour
        // comparison is between two offer labels.
        assertEquals(R.id.offer_dealer, nordlys.getId());
        assertNotEquals("each dealer label keeps its colour", gronthus.getBackground().getColorFilter(), nordlys.getBackground().getColorFilter());
        List<String> dealers = Arrays.asList("Byens Marked", "Fjord Kiosk", "Gronthus", "Nordlys Super");
        assertEquals(dealers, names(a));

        ((DiscoveryFragment) shown(a)).onRefresh();
        settle(1500);
        assertEquals("reloaded from offset 0, not appended", dealers, names(a));
        // A tile's info line counts that dealer's catalogs; Nordlys Super has two.
        assertEquals("2 catalogs", ((TextView) tile(a, "Nordlys Super").findViewById(R.id.dealerfront_info)).getText().toString());

        // Back at the top, where the subscription explanation and its Later button sit.
        list(a).scrollToPosition(0);
        settle(300);
        apply(a, "click:Later");
        settle(500);
        assertNull("the subscription explanation is dismissed", findText(root, "Follow stores to be notified about their new catalogs."));
        // Dismissing also turns off the settings flag that shows the explanation.
        assertFalse(App.getInstance().getSettings().showSubscriptionEmptyState());
    }

    /** J6: the dealer header offers the sort orders; the choice reorders the fronts and is kept for the next start. */
    @Test
    public void sortOrderIsChosenAndKept() throws Exception {
        MainActivity a = launch();
        // Loads the tiles before the sort dialog is opened from the dealer header.
        tiles(a);
        apply(a, "click:Catalogs");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView rows = d.getListView();
        // The dialog lists three orders; row 1 orders the fronts by nearness.
        assertEquals(3, rows.getCount());
        // performItemClick with the row's view, position and id runs the list's item click
        // listener as a touch would.
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        settle(1000);
        assertFalse(d.isShowing());
        List<String> nearest = Arrays.asList("Nordlys Super", "Gronthus", "Byens Marked", "Fjord Kiosk");
        assertEquals(nearest, names(a));
        assertNotNull(findText(a.getWindow().getDecorView(), "Nearest catalogs"));

        // A second launch must show the same order and header, which proves the choice was stored.
        MainActivity again = launch();
        assertEquals(nearest, names(again));
        assertNotNull(findText(again.getWindow().getDecorView(), "Nearest catalogs"));
    }

    /**
     * Walks up from v to the first clickable ancestor and clicks that, since the text view found
     * may not be clickable itself.
     */
    static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** J7 (and J9 for an Incito-only catalog): a dealer with two catalogs offers both; the chosen one opens in the Incito viewer. */
    @Test
    public void dealerCatalogIsChosenFromDialog() throws Exception {
        MainActivity a = launch();
        // Nordlys Super has two catalogs, so its tile opens a chooser dialog instead of a viewer.
        tile(a, "Nordlys Super").performClick();
        settle(500);
        Dialog d = ShadowDialog.getLatestDialog();
        View rows = d.getWindow().getDecorView();
        assertNotNull(findText(rows, "Nordlys ugeavis"));
        // Choosing the digital catalog closes the dialog and opens the Incito viewer with catalog
        // c3 as its argument.
        tap(findText(rows, "Nordlys digital"));
        settle(1000);
        assertFalse(d.isShowing());
        assertEquals(R.id.incitoFragment, nav(a).getCurrentDestination().getId());
        Catalog c = nav(a).getCurrentBackStackEntry().getArguments().getParcelable("catalog");
        assertEquals("c3", c.getId());
        assertEquals("read mark kept under the Incito id", 0, EtaDb.getInstance().getCatalogPage("ip1"));
    }

    /** J9: a dealer with one catalog opens it in the paged viewer; back on Discovery its tile is marked read. */
    @Test
    public void singleCatalogOpensAndIsMarkedRead() throws Exception {
        MainActivity a = launch();
        View gronthus = tile(a, "Gronthus");
        // Alpha 0 hides the read tick before the catalog is opened; alpha 1 shows it afterwards.
        assertEquals(0f, gronthus.findViewById(R.id.dealerfront_tick).getAlpha(), 0f);
        gronthus.performClick();
        settle(1000);
        assertEquals(R.id.publicationFragment, nav(a).getCurrentDestination().getId());
        Catalog c = nav(a).getCurrentBackStackEntry().getArguments().getParcelable("catalog");
        assertEquals("c1", c.getId());
        // The read mark, page 0, is already stored once the viewer is reached, before the return
        // to Discovery.
        assertEquals(0, EtaDb.getInstance().getCatalogPage("c1"));

        apply(a, "back");
        settle(1000);
        assertEquals(R.id.discoveryFragment, nav(a).getCurrentDestination().getId());
        assertEquals(1f, tile(a, "Gronthus").findViewById(R.id.dealerfront_tick).getAlpha(), 0f);
        // The Byens Marked tile, whose catalog was not opened, stays unticked, so only the opened
        // dealer's tile changes.
        assertEquals(0f, tile(a, "Byens Marked").findViewById(R.id.dealerfront_tick).getAlpha(), 0f);
    }

    /** J8: a plain announcement shows in the feed, a sticky one (here for Oslo) full screen; both buttons open their link. */
    @Test
    public void announcementsShowInlineAndFullScreen() throws Exception {
        MainActivity a = launch();
        View root = a.getWindow().getDecorView();
        assertNotNull(findText(root, "Velkommen"));
        apply(a, "click:Læs mere");
        // The shadow activity captures the ACTION_VIEW intent that the announcement's button
        // starts for its link.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://gronthus.example/velkommen", open.getDataString());

        // Country code NO and Oslo coordinates are set, and the feed then reloads for the new
        // place and moves to the full screen announcement.
        App.getInstance().getSettings().setUserCountryCode("NO");
        moveTo(a, 59.913, 10.75);
        settle(1500);
        assertEquals(R.id.announcementFullScreenFragment, nav(a).getCurrentDestination().getId());
        assertNotNull(findText(root, "Nyhet i Oslo"));
        apply(a, "click:Se mer");
        assertEquals("http://fjordkiosk.example/nyhet", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Headings of the offers shown in the current list, in list order. */
    static List<String> headings(MainActivity a) {
        RecyclerView rv = list(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without an offer heading, such as tiles or headers, return null here and are
            // skipped.
            TextView h = rv.getChildAt(i).findViewById(R.id.offer_heading);
            if (h != null) out.add(h.getText().toString());
        }
        return out;
    }

    /** J10: the popular offers header opens the full list of popular offers; an offer opens its details. */
    @Test
    public void popularOffersListOpensOfferDetails() throws Exception {
        MainActivity a = launch();
        apply(a, "click:Offers");
        settle(1500);
        assertEquals(R.id.offersFragment, nav(a).getCurrentDestination().getId());
        // Only the first four headings are compared, so rows further down the list do not affect
        // the check.
        assertEquals(Arrays.asList("Økologiske æbler", "Økologisk mælk", "Kyllingebryst", "Kaffe"), headings(a).subList(0, 4));
        apply(a, "click:Kyllingebryst");
        settle(1000);
        assertEquals(R.id.offerDetailsFragment, nav(a).getCurrentDestination().getId());
        // The offer argument holds the id of the offer that was clicked.
        assertEquals("o11", ((com.norvera.android.sdk.model.Offer) nav(a).getCurrentBackStackEntry().getArguments().getParcelable("offer")).getId());
    }

    /** J10: the list for one catalog (from the paged viewer) and for one store hold only their offers. */
    @Test
    public void offersListForCatalogAndForStore() throws Exception {
        MainActivity a = launch();
        tile(a, "Gronthus").performClick();
        settle(1000);
        // The open catalog is passed on, so the offers list holds only that catalog's offers.
        Catalog c = nav(a).getCurrentBackStackEntry().getArguments().getParcelable("catalog");
        nav(a).navigate(com.norvera.android.norvera.pagedpublication.PublicationFragmentDirections
                .actionPublicationFragmentToOffersFragment().setCatalog(c));
        settle(1500);
        assertEquals(Arrays.asList("Økologiske æbler", "Økologisk mælk", "Gulerødder"), headings(a));

        // The two back presses leave the offers list and then the paged viewer, which returns to
        // Discovery.
        apply(a, "back");
        apply(a, "back");
        settle(500);
        android.os.Bundle args = new android.os.Bundle();
        // The nested graph's entry fragment uses destination to choose the offers list and
        // store_id to limit it to store s7.
        args.putSerializable("destination", com.norvera.android.norvera.fragment.NestedGraphEntryFragment.InternalDestination.OFFERS_FRAGMENT);
        args.putString("store_id", "s7");
        nav(a).navigate(R.id.shared_nested_graph, args);
        settle(1500);
        assertEquals(R.id.offersFragment, nav(a).getCurrentDestination().getId());
        assertEquals(Arrays.asList("Kyllingebryst", "Bananer", "Appelsinjuice", "Pasta"), headings(a));
    }

    /** J5 error paths: when the feed's requests fail the error screen shows and its retry loads the feed; a place without dealers shows the empty screen. */
    @Test
    public void failedFeedRetriesAndEmptyFeedExplains() throws Exception {
        // Points the SDK at a path on the test server where the feed's requests fail, so the first
        // load shows the retry view.
        Environment.setCustom(TestApp.server().getBaseUrl() + "/down");
        MainActivity a = launch();
        View root = a.getWindow().getDecorView();
        assertNotNull(findShown(root, R.id.unknown_retry));
        assertNull(findText(root, "Økologiske æbler"));

        // The base URL is restored before the retry click so the retried requests succeed.
        Environment.setCustom(TestApp.server().getBaseUrl());
        apply(a, "click:unknown_retry");
        settle(1500);
        assertNull(findShown(root, R.id.unknown_retry));
        assertNotNull(findText(root, "Økologiske æbler"));

        // A place with no dealers in the test data, so the empty screen's suggestion view shows
        // instead of offers.
        moveTo(a, 40, -30);
        settle(1500);
        assertNotNull(findShown(root, R.id.suggestion));
        assertNull(findText(root, "Økologiske æbler"));
    }

    /** J5 logged in: a followed dealer shows in the subscriptions carousel; its tile offers its catalogs. */
    @Test
    public void followedDealerShowsInSubscriptions() throws Exception {
        MainActivity a = launch();
        SessionManager session = NorveRa.getInstance().getSessionManager();
        // A user is created and logged in through the SDK session manager, then handed to the
        // shared view model before the dealer is followed.
        session.createUser("ida@example.dk", "secret1", "Ida", 1990, "female", "da_DK", null, null, null);
        settle(300);
        session.login("ida@example.dk", "secret1", null);
        settle(300);
        SharedViewModel model = new ViewModelProvider(a).get(SharedViewModel.class);
        model.setUser(session.getSession().getUser());
        // The dealer is built from minimal JSON holding the id d3 and the name the carousel must
        // show.
        SubscriptionWrapper nordlys = new SubscriptionWrapper(Dealer.fromJSON(new JSONObject("{\"id\":\"d3\",\"name\":\"Nordlys Super\"}")));
        App.getInstance().getSubscriptionService().subscribe(nordlys, null);
        // The finally block unsubscribes even when an assertion fails, so later tests start
        // without a followed dealer.
        try {
            settle(700);
            // Asking the shared model to refresh subscriptions reloads the carousel, which now
            // holds the followed dealer.
            model.setRefreshSubscriptions(true);
            settle(1500);
            View root = a.getWindow().getDecorView();
            assertNotNull(findText(root, "Your subscriptions"));
            TextView name = (TextView) findShown(root, R.id.subscription_name);
            assertEquals("Nordlys Super", name.getText().toString());
            // Tapping the carousel name opens the same catalog chooser as the dealer's tile.
            tap(name);
            settle(500);
            assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Nordlys digital"));
        } finally {
            App.getInstance().getSubscriptionService().unsubscribe(nordlys, null);
            settle(500);
        }
    }
}
