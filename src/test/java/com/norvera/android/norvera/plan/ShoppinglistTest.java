package com.norvera.android.norvera.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaRoomDb;
import com.norvera.android.norvera.location.LocationMapFragmentTest;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShoppinglistTest extends AppTest {

    /** Starts the app and taps the Plan tab, which opens the last used list. */
    static MainActivity openPlan() throws Exception {
        MainActivity a = launch();
        apply(a, "click:navigation_plan");
        settle(800);
        return a;
    }

    static View root(MainActivity a) {
        return a.getWindow().getDecorView();
    }

    static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the shown view with this text (or its nearest clickable parent) under root. */
    static void tap(View root, String text) {
        click(findText(root, text));
    }

    static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Adds the names through the list's "+" button and the add-item dialog, then closes it. */
    static void addItems(MainActivity a, String... names) throws Exception {
        apply(a, "click:add_item");
        settle(500);
        for (String n : names) {
            ((EditText) findShown(dialogRoot(), R.id.text)).setText(n);
            findShown(dialogRoot(), R.id.addItemGo).performClick();
            settle(200);
        }
        ShadowDialog.getLatestDialog().dismiss();
        settle(300);
    }

    /** The shown row (itemLayout) of the item with this title. */
    static View row(MainActivity a, String title) {
        View v = findText(root(a), title);
        while (v != null && v.getId() != R.id.itemLayout) v = (View) v.getParent();
        return v;
    }

    static String destination(MainActivity a) {
        return a.getResources().getResourceEntryName(
                Navigation.findNavController(a, R.id.plan_host_fragment).getCurrentDestination().getId());
    }

    /** The items of the last used list as the SDK stored them, in their previous-id order. */
    static List<ShoppinglistItem> stored() {
        return NorveRa.getInstance().getListManager().getItems(App.getInstance().getSettings().getLastUsedShoppingListId());
    }

    static List<String> names(List<ShoppinglistItem> items) {
        List<String> l = new ArrayList<>();
        for (ShoppinglistItem i : items) l.add(i.getDescription());
        return l;
    }

    /** Each stored item points to the one before it; the first to the all-zero id. */
    static void assertChain(List<ShoppinglistItem> items) {
        String prev = "00000000-0000-0000-0000-000000000000";
        for (ShoppinglistItem i : items) {
            assertEquals(i.getDescription(), prev, i.getPreviousId());
            prev = i.getId();
        }
    }

    static void touch(MainActivity a, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        root(a).dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger on the view's centre, held (long press when wait is long), moved by dx/dy in steps, lifted. */
    static void gesture(MainActivity a, View v, long wait, float dx, float dy) throws Exception {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        float x = l[0] + v.getWidth() / 2f, y = l[1] + v.getHeight() / 2f;
        touch(a, MotionEvent.ACTION_DOWN, x, y);
        settle(wait);
        for (int k = 1; k <= 10; k++) {
            touch(a, MotionEvent.ACTION_MOVE, x + dx * k / 10, y + dy * k / 10);
            settle(30);
        }
        touch(a, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** J22, J23: at the first start the default list is made and opened; up shows the overview row with its count. */
    @Test
    public void defaultListIsCreatedAndOpened() throws Exception {
        MainActivity a = openPlan();
        List<Shoppinglist> lists = NorveRa.getInstance().getListManager().getLists();
        assertEquals(1, lists.size());
        assertEquals("My shopping list", lists.get(0).getName());
        assertEquals(lists.get(0).getId(), App.getInstance().getSettings().getLastUsedShoppingListId());
        assertEquals("shoppinglistFragment", destination(a));

        addItems(a, "Milk");
        apply(a, "back");
        settle(500);
        assertEquals("planFragment", destination(a));
        View header = findShown(root(a), R.id.shoppinglist_header_LL);
        assertNotNull(findText(header, "My shopping list"));
        assertNotNull(findText(header, "1"));
        findShown(root(a), R.id.shopppinglist_header_edit).performClick();
        settle(500);
        assertEquals("listEditorFragment", destination(a));
        apply(a, "back");
        settle(500);
        apply(a, "click:My shopping list");
        settle(500);
        assertEquals("shoppinglistFragment", destination(a));
        assertNotNull(row(a, "Milk"));
    }

    /** J24: the overview's "+" asks for a name and opens the new list, which becomes the last used one. */
    @Test
    public void createList() throws Exception {
        MainActivity a = openPlan();
        apply(a, "back");
        settle(500);
        apply(a, "click:add_item");
        settle(500);
        ((EditText) findShown(dialogRoot(), R.id.text)).setText("  Weekend ");
        positive();
        settle(800);
        assertEquals("shoppinglistFragment", destination(a));
        assertNotNull(findText(root(a), "Weekend"));
        Shoppinglist sl = NorveRa.getInstance().getListManager().getList(App.getInstance().getSettings().getLastUsedShoppingListId());
        assertEquals("Weekend", sl.getName());
        assertEquals("shopping_list", sl.getType());
        assertEquals(2, NorveRa.getInstance().getListManager().getLists().size());
    }

    /** J25: items with offers load them from the backend; ticked items follow the unticked ones; the footer sums price x count, and drops what "remove ticked" removed (J30). */
    @Test
    public void listShowsItemsOffersAndTotal() throws Exception {
        Shoppinglist sl = Shoppinglist.fromName("Groceries");
        NorveRa.getInstance().getListManager().addList(sl);
        App.getInstance().getSettings().setLastUsedShoppingListId(sl.getId());
        ShoppinglistItem coffee = new ShoppinglistItem(sl, "Kaffe");
        coffee.setOfferId("o5");
        coffee.setCount(2);
        NorveRa.getInstance().getListManager().addItem(coffee);
        ShoppinglistItem bread = new ShoppinglistItem(sl, "Bread");
        bread.setOfferId("o1");
        bread.setTick(true);
        NorveRa.getInstance().getListManager().addItem(bread);
        MainActivity a = openPlan();
        settle(700);
        assertNotNull(findText(root(a), "Groceries"));

        View r = row(a, "Kaffe");
        assertNotNull(findText(r, "Byens Marked"));
        assertNotNull(findText(r, "2"));
        int[] k = new int[2], b = new int[2];
        r.getLocationInWindow(k);
        row(a, "Bread").getLocationInWindow(b);
        assertTrue("ticked below unticked", b[1] > k[1]);
        assertNotNull("total 2 x 60 + 15", findText(root(a), "135"));

        // J30: removing the ticked items takes their prices out of the footer
        click(findShown(root(a), R.id.list_remove_btn_icon));
        settle(500);
        assertNull(row(a, "Bread"));
        assertNotNull("total 2 x 60", findText(root(a), "120"));
    }

    /** J26: typed names and tapped suggestions (GraphQL) are added; both are remembered as suggestions in Room, a blank name is not. */
    @Test
    public void addItemWithSuggestion() throws Exception {
        MainActivity a = openPlan();
        apply(a, "click:add_item");
        settle(500);
        ((EditText) findShown(dialogRoot(), R.id.text)).setText("Milk");
        findShown(dialogRoot(), R.id.addItemGo).performClick();
        settle(300);
        ((EditText) findShown(dialogRoot(), R.id.text)).setText("   ");
        findShown(dialogRoot(), R.id.addItemGo).performClick();
        settle(300);
        ((EditText) findShown(dialogRoot(), R.id.text)).setText("Ba");
        settle(1000);
        tap(dialogRoot(), "Bananas");
        settle(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        settle(300);

        assertEquals(Arrays.asList("Bananas", "Milk"), names(stored()));
        assertNotNull(row(a, "Bananas"));
        assertNotNull(row(a, "Milk"));
        List<String> words = App.getInstance().getExecutor().submit(
                () -> EtaRoomDb.getDatabase(a).shoppinglistSuggestionDao().getMostFrequent(new String[0])).get();
        assertTrue(words.toString(), words.containsAll(Arrays.asList("Milk", "Bananas")));
        assertFalse("no blank suggestion", words.contains(""));
    }

    /** J26 rules: suggestions leave out names already on the list; a name that left the list is suggested again from Room. */
    @Test
    public void suggestionsSkipNamesOnTheList() throws Exception {
        MainActivity a = openPlan();
        addItems(a, "Bread", "Butter");
        apply(a, "click:add_item");
        settle(500);
        ((EditText) findShown(dialogRoot(), R.id.text)).setText("B");
        settle(1000);
        View d = dialogRoot();
        assertNotNull(findText(d, "Bananas"));
        assertNull(findText(d, "Bread"));
        assertNull(findText(d, "Butter"));
        ShadowDialog.getLatestDialog().dismiss();
        settle(300);

        findShown((View) row(a, "Butter").getParent(), R.id.itemDelete).performClick();
        settle(300);
        apply(a, "click:add_item");
        settle(800);
        assertNotNull(findText(dialogRoot(), "Butter"));
        assertNull(findText(dialogRoot(), "Bread"));
    }

    /** J27: the item editor saves name, comment and a quantity picked in the carousel; the list's count stays. */
    @Test
    public void editItem() throws Exception {
        MainActivity a = openPlan();
        addItems(a, "Bread");
        findShown(row(a, "Bread"), R.id.itemInfo).performClick();
        settle(500);
        View d = dialogRoot();
        ((EditText) findShown(d, R.id.item_name)).setText("Rye bread");
        ((EditText) findShown(d, R.id.item_comment)).setText("sliced ");
        tap(findShown(d, R.id.quantityCarousel), "3");
        settle(300);
        findShown(d, R.id.item_save_btn).performClick();
        settle(500);

        View r = row(a, "Rye bread");
        assertNotNull(findText(r, "sliced"));
        assertNotNull(findText(r, "3"));
        ShoppinglistItem item = stored().get(0);
        assertEquals("Rye bread", item.getDescription());
        assertEquals("sliced", item.getComment());
        assertEquals(3, item.getCount());
        assertEquals("an edit keeps the count", "1", countOf(a, item.getShoppinglistId()));
    }

    /** J28: the checkbox ticks an item (stored, counted out of the list's count); tapping a ticked item unticks it; deleting a ticked item keeps the count. */
    @Test
    public void tickAndUntick() throws Exception {
        MainActivity a = openPlan();
        addItems(a, "Milk", "Eggs");
        findShown(row(a, "Milk"), R.id.itemCheckbox).performClick();
        settle(300);
        assertEquals(View.VISIBLE, row(a, "Milk").findViewById(R.id.itemCheckboxTick).getVisibility());
        assertTrue(stored().get(1).isTicked());
        String id = App.getInstance().getSettings().getLastUsedShoppingListId();
        assertEquals("1", countOf(a, id));

        findShown(row(a, "Milk"), R.id.itemInfo).performClick();
        settle(300);
        assertEquals(View.INVISIBLE, row(a, "Milk").findViewById(R.id.itemCheckboxTick).getVisibility());
        assertFalse(stored().get(1).isTicked());
        assertEquals("2", countOf(a, id));

        findShown(row(a, "Milk"), R.id.itemCheckbox).performClick();
        settle(300);
        findShown((View) row(a, "Milk").getParent(), R.id.itemDelete).performClick();
        settle(300);
        assertEquals("a ticked item was not counted", "1", countOf(a, id));
    }

    static String countOf(MainActivity a, String listId) {
        return new androidx.lifecycle.ViewModelProvider(a).get(com.norvera.android.norvera.SharedViewModel.class)
                .getShoppinglistItemCountMap().get(listId);
    }

    /** J29: a swipe past the threshold deletes the item; the rest of the chain is linked again. */
    @Test
    public void swipeDeletesItem() throws Exception {
        MainActivity a = openPlan();
        addItems(a, "C", "B", "A");
        View b = row(a, "B");
        gesture(a, b, 0, -b.getWidth() * 0.8f, 0);
        settle(1500);
        assertNull(row(a, "B"));
        assertEquals(Arrays.asList("A", "C"), names(stored()));
        assertChain(stored());
    }

    /** J30: the footer removes ticked items; a long-press drag reorders and, after the pause, stores the new chain. */
    @Test
    public void removeTickedAndReorder() throws Exception {
        MainActivity a = openPlan();
        addItems(a, "D", "C", "B", "A");
        findShown(row(a, "B"), R.id.itemCheckbox).performClick();
        settle(300);
        click(findShown(root(a), R.id.list_remove_btn_icon));
        settle(500);
        assertNull(row(a, "B"));
        assertEquals(Arrays.asList("A", "C", "D"), names(stored()));

        View first = row(a, "A");
        gesture(a, first, 800, 0, first.getHeight() * 2.2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("not stored before the pause", Arrays.asList("A", "C", "D"), names(stored()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList("C", "D", "A"), names(stored()));
        assertChain(stored());
    }

    /** Adds an item with this name to the plan and opens its editor's "find offer". */
    static MainActivity openFindOffer(String name) throws Exception {
        MainActivity a = openPlan();
        addItems(a, name);
        findShown(row(a, name), R.id.itemInfo).performClick();
        settle(500);
        findShown(dialogRoot(), R.id.item_find_offer).performClick();
        settle(1500);
        assertEquals("findOfferFragment", destination(a));
        return a;
    }

    /** J31: with no offer for the item's name, the empty state shows without the loader over it. */
    @Test
    public void findOfferWithoutResults() throws Exception {
        MainActivity a = openFindOffer("Zzz");
        assertNotNull(findShown(root(a), R.id.empty));
        assertNull("no loader over the empty state", findShown(root(a), R.id.loader));
    }

    /** J31: the editor's "find offer" searches by the item name (a next page follows the first); "+" on a result (or its details' button) attaches it; Save shows dealer and price. */
    @Test
    public void findOfferForItem() throws Exception {
        MainActivity a = openFindOffer("Kaffe");
        assertNotNull(findText(root(a), "Kaffe to go"));
        // the next page (as the loader row asks at the end of the list) starts after the results shown
        androidx.recyclerview.widget.RecyclerView results = (androidx.recyclerview.widget.RecyclerView) findShown(root(a), R.id.epoxyRecyclerView);
        int shown = results.getAdapter().getItemCount();
        LocationMapFragmentTest.fragment(a.getSupportFragmentManager(), FindOfferFragment.class).loadMoreOffers();
        settle(1000);
        assertEquals(shown, results.getAdapter().getItemCount());
        findShown(root(a), R.id.offer_add_to_shoppinglist).performClick();
        settle(800);
        assertEquals("shoppinglistFragment", destination(a));
        View d = dialogRoot();
        assertEquals("Byens Marked", ((android.widget.TextView) findShown(d, R.id.item_offer_dealer)).getText().toString());
        findShown(d, R.id.item_save_btn).performClick();
        settle(800);

        assertEquals("o5", stored().get(0).getOfferId());
        assertNotNull(findText(row(a, "Kaffe"), "Byens Marked"));
        assertNotNull("total", findText(root(a), "60"));

        // The other way back: a result's details, whose button hands the offer to the editor.
        findShown(row(a, "Kaffe"), R.id.itemInfo).performClick();
        settle(500);
        findShown(dialogRoot(), R.id.item_offer_remove).performClick();
        findShown(dialogRoot(), R.id.item_find_offer).performClick();
        settle(1500);
        tap(root(a), "Kaffe to go");
        settle(1000);
        apply(a, "click:fab");
        settle(1000);
        assertEquals("shoppinglistFragment", destination(a));
        findShown(dialogRoot(), R.id.item_save_btn).performClick();
        settle(500);
        assertEquals("o9", stored().get(0).getOfferId());
    }

    /** Issue 4: lists, items and ticks survive a restart of the app (read back from SQLite). */
    @Test
    public void listsSurviveRestart() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1500);
        MainActivity a = c.get();
        apply(a, "click:navigation_plan");
        settle(800);
        addItems(a, "Eggs", "Milk");
        findShown(row(a, "Milk"), R.id.itemCheckbox).performClick();
        settle(300);
        c.pause().stop().destroy();
        settle(300);

        // The old process's SDK goes with it: its lifecycle callbacks no longer fire.
        Field f = NorveRa.getInstance().getLifecycleManager().getClass().getDeclaredField("mCallbacks");
        f.setAccessible(true);
        ((List<?>) f.get(NorveRa.getInstance().getLifecycleManager())).clear();
        RuntimeEnvironment.getApplication().onCreate();

        a = openPlan();
        assertEquals("shoppinglistFragment", destination(a));
        assertEquals(1, NorveRa.getInstance().getListManager().getLists().size());
        assertEquals(View.VISIBLE, row(a, "Milk").findViewById(R.id.itemCheckboxTick).getVisibility());
        assertNotNull(row(a, "Eggs"));
        assertEquals(Arrays.asList("Milk", "Eggs"), names(stored()));
    }
}
