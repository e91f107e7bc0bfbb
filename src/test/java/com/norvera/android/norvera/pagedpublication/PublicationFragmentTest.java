/*
 * Exercises the catalog reader as a user would. It reaches a catalog from a dealer front on
 * Discovery, turns pages by thumbnail, by pager and by rewinding from the outro, and taps or
 * long-presses hotspots on a page. Views are found by walking the decor view tree, and navigation
 * state is read from Discovery's NavController. Two waits are used: idle() advances the main
 * looper's virtual clock so timed UI work such as long-press timeouts fires, while AppTest's
 * settle() follows most actions.
 */
package com.norvera.android.norvera.pagedpublication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment.InternalDestination;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.verso.VersoPageView;
import com.norvera.android.viewpager.CenteredViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PublicationFragmentTest extends AppTest {

    /** J11: a catalog opens from Discovery; pages turn from the overlay's thumbnails and by swiping
     * (counter and saved page follow); the outro follows the last page; a long tap on a hotspot adds
     * its offer to the list, a tap opens the offer, and Back returns to the page. */
    @Test
    public void opensTurnsPagesAndReachesOfferAndOutro() throws Exception {
        MainActivity a = launch();
        openDealer(a, "Gronthus");
        View root = a.getWindow().getDecorView();
        // The counter shows pages counted from 1.
        assertEquals("1 of 4", text(root, R.id.page_count_text));

        apply(a, "click:floating_action_button");
        idle(1000);
        assertNotNull(findShown(root, R.id.thumbnail_container));
        apply(a, "back"); // collapses the overlay, stays in the catalog
        idle(1000);
        assertNull(findShown(root, R.id.thumbnail_container));
        apply(a, "click:floating_action_button");
        idle(1000);
        apply(a, "click:2"); // the thumbnail of page 2
        settle(800);
        assertEquals("2 of 4", text(root, R.id.page_count_text));
        // Choosing the thumbnail of page 2 stores 1 as the catalog's saved page. The saved page is
        // therefore counted from 0 while the counter counts from 1.
        assertEquals(1, EtaDb.getInstance().getCatalogPage("c1"));

        CenteredViewPager pager = byClass(root, CenteredViewPager.class);
        // The last adapter item is the outro after the last page, and the page counter is hidden
        // there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle(800);
        assertNotNull("outro", findShown(root, R.id.catalogEndFragBtnRewindContainer));
        assertFalse(a.findViewById(R.id.page_count_container).isShown());
        apply(a, "click:catalogEndFragBtnRewindContainer");
        settle(500);
        // Rewind jumps back to the first page.
        assertEquals("1 of 4", text(root, R.id.page_count_text));

        // The first list's id is read so the items added by the long press can be checked on that
        // list.
        String listId = NorveRa.getInstance().getListManager().getLists().get(0).getId();
        // Long press at the horizontal middle and 20% down the first page. idle(4000) then lets
        // timed work after the press run before the list is read.
        touch(pageView(root, 0), 0.5f, 0.2f, true);
        idle(4000);
        settle(1000);
        List<String> added = new ArrayList<>();
        for (ShoppinglistItem i : NorveRa.getInstance().getListManager().getItems(listId)) added.add(i.getOfferId());
        assertTrue(added.toString(), added.contains("o1"));

        // The same point tapped without a long press opens the offer instead, which is checked
        // through the NavController destination.
        touch(pageView(root, 0), 0.5f, 0.2f, false);
        idle(500);
        settle(1000);
        assertEquals(R.id.offerDetailsFragment, nav(a).getCurrentDestination().getId());
        assertNotNull(findShown(root, R.id.offer_heading));
        assertEquals("Økologiske æbler", text(root, R.id.offer_heading));
        apply(a, "back");
        settle(800);
        // Back returns to the page the catalog was left on, the first one.
        assertEquals("1 of 4", text(root, R.id.page_count_text));
    }

    /** J11: an unknown catalog id shows the error screen instead of pages. */
    @Test
    public void unknownCatalogShowsError() throws Exception {
        MainActivity a = launch();
        // The arguments match what the nested graph's entry is given here: which internal
        // destination to show and the catalog id to load.
        Bundle args = new Bundle();
        args.putSerializable("destination", InternalDestination.PUBLICATION_FRAGMENT);
        args.putString("catalogId", "no-such-catalog");
        nav(a).navigate(R.id.action_discoveryFragment_to_shared_nested_graph, args);
        settle(1500);
        View root = a.getWindow().getDecorView();
        // The error screen's retry view is shown and the page counter is not.
        assertNotNull(findShown(root, R.id.unknown_retry));
        assertFalse(a.findViewById(R.id.page_count_container).isShown());
    }

    /** J11: in landscape the pages after the cover pair up, and the counter names both pages. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeSpreadsShowPagePairs() throws Exception {
        MainActivity a = launch();
        openDealer(a, "Gronthus");
        View root = a.getWindow().getDecorView();
        // In landscape, pager item 1 is the first spread after the single cover, shown as "2-3 of
        // 4". Its saved page is 1, the same value stored for page 2 in portrait.
        byClass(root, CenteredViewPager.class).setCurrentItem(1);
        settle(800);
        assertEquals("2-3 of 4", text(root, R.id.page_count_text));
        assertEquals(1, EtaDb.getInstance().getCatalogPage("c1"));
    }

    /** J11: a catalog that is not in all of its dealer's stores says so over its pages; one that is does not. */
    @Test
    public void warnsWhenCatalogIsNotInAllStores() throws Exception {
        MainActivity a = launch();
        // The first dealer's catalog is not in all of its stores, so the warning text is shown.
        // The second dealer's catalog is, so no shown view has that id.
        openDealer(a, "Fjord Kiosk");
        assertEquals(a.getString(R.string.not_in_all_stores), text(a.getWindow().getDecorView(), R.id.availability_text));
        apply(a, "back");
        settle(800);
        openDealer(a, "Gronthus");
        assertNull(findShown(a.getWindow().getDecorView(), R.id.availability_text));
    }

    // --- helpers: act as a user on Discovery and on the pages ---

    /** Scrolls Discovery to the dealer fronts and taps the named one. */
    public static void openDealer(MainActivity a, String name) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.epoxyRecyclerView);
        // Scrolls 3000 px down so the dealer fronts are laid out, since only laid-out rows are in
        // the view tree to be found.
        rv.scrollBy(0, 3000);
        settle(800);
        // The nearest clickable ancestor of the name label is clicked, and settle(2500) lets the
        // catalog load.
        View d = dealer(rv, name);
        while (!d.isClickable()) d = (View) d.getParent();
        d.performClick();
        settle(2500);
    }

    public static NavController nav(MainActivity a) {
        // Discovery's nav host fragment owns the controller that the catalog and offer
        // destinations belong to.
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.discovery_host_fragment);
        return NavHostFragment.findNavController(host);
    }

    private static View dealer(View v, String name) {
        // Matches on both the dealer-front name id and the text. contentEquals compares the
        // CharSequence by its characters.
        if (v instanceof TextView && v.getId() == R.id.dealerfront_name && name.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = dealer(((ViewGroup) v).getChildAt(i), name);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Expects a shown TextView with the id; anything else fails the test.
        return ((TextView) findShown(root, id)).getText().toString();
    }

    private static <T> T byClass(View v, Class<T> c) {
        // Only shown instances match, so pagers of screens that are hidden are passed over.
        if (c.isInstance(v) && v.isShown()) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = byClass(((ViewGroup) v).getChildAt(i), c);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View pageView(View v, int page) {
        // Matches the page view by its page index counted from 0, whether or not it is shown.
        if (v instanceof VersoPageView && ((VersoPageView) v).getPage() == page) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = pageView(((ViewGroup) v).getChildAt(i), page);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger on the page at (fx, fy) of its size, lifted at once or after a long press. */
    private static void touch(View page, float fx, float fy, boolean longPress) {
        // The events go to the page's parent, so the point is turned into parent coordinates by
        // adding the page's left and top. For example, fx 0.5 on a page at left 100 with width 400
        // gives x = 300.
        View spread = (View) page.getParent();
        float x = page.getLeft() + fx * page.getWidth(), y = page.getTop() + fy * page.getHeight();
        long t = SystemClock.uptimeMillis();
        spread.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 800 ms of virtual time lets the long-press timeout run out before the finger
        // lifts. Without it, the touch is a tap.
        if (longPress) idle(800);
        long up = SystemClock.uptimeMillis();
        // The up event keeps down time t and takes the current time as its event time, so both
        // events form one gesture.
        spread.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
