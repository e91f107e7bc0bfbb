/*
 * Drives MainActivity through long presses on offers and checks when and where each offer lands in
 * a shopping list. The helpers find an offer's text in the decor view, climb to its nearest
 * long-clickable ancestor and long-click it. The snackbar is found by its formatted "added to"
 * message, and lists and items are read back through NorveRa's ListManager. Each test launches
 * through AppTest and calls settle to run the main looper. Assertions made before settle(4000) see
 * the add still pending behind the snackbar; those made after it see the add committed.
 */
package com.norvera.android.norvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.shoppinglists.ListManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddOfferToListTest extends AppTest {

    /**
     * This must equal an offer text the launched Discovery screen shows, after shown() strips
     * private-use glyphs and outer spaces.
     */
    private static final String OFFER = "Økologiske æbler";

    private static void longPressOffer(MainActivity activity) throws InterruptedException {
        longPressOffer(activity, OFFER);
    }

    private static void longPressOffer(MainActivity activity, String offer) throws InterruptedException {
        // findText returns the text view itself, which is usually not long-clickable, so the loop
        // below climbs its parents; if the text is not on screen, v is null and the loop throws
        // NullPointerException.
        View v = findText(activity.getWindow().getDecorView(), offer);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        // 300 ms lets the long-click handler post and show its snackbar before callers look for
        // it.
        settle(300);
    }

    private static View snackbar(MainActivity activity, String list) {
        // The snackbar is recognised only by its formatted message, so null means no snackbar
        // names that list now.
        return findText(activity.getWindow().getDecorView(), activity.getString(R.string.added_to_list, list));
    }

    /**
     * Linear search by exact name over the lists; the first match wins and null means none, so a
     * call such as list("Fest").getId() needs the list to exist.
     */
    private static Shoppinglist list(String name) {
        for (Shoppinglist l : NorveRa.getInstance().getListManager().getLists()) {
            if (l.getName().equals(name)) return l;
        }
        return null;
    }

    private static List<ShoppinglistItem> items(String listName) {
        return NorveRa.getInstance().getListManager().getItems(list(listName));
    }

    /** J4: a long press on an offer shows "Added to <list>"; the item is added once the snackbar times out. */
    @Test
    public void longPressAddsOfferWhenSnackbarTimesOut() throws Exception {
        MainActivity activity = launch();
        String def = activity.getString(R.string.my_shopping_list);
        longPressOffer(activity);
        assertNotNull(snackbar(activity, def));
        // Right after the long press the list is still empty: the add waits for the snackbar to
        // end.
        assertTrue(items(def).isEmpty());
        // 4000 ms runs past the snackbar's showing time, so the deferred add has run by the next
        // line.
        settle(4000);
        assertEquals(OFFER, items(def).get(0).getDescription());
    }

    /** J4: a second long press while the first snackbar shows pushes it aside, and each offer is added once. */
    @Test
    public void secondAddKeepsTheFirst() throws Exception {
        MainActivity activity = launch();
        String def = activity.getString(R.string.my_shopping_list);
        longPressOffer(activity);
        longPressOffer(activity, "Økologisk mælk");
        settle(4000);
        List<String> added = new ArrayList<>();
        for (ShoppinglistItem item : items(def)) added.add(item.getDescription());
        // Sorting removes any dependence on insert order: "Økologisk mælk" sorts first because
        // after the common "Økologisk" a space (32) precedes "e" (101).
        Collections.sort(added);
        assertEquals(Arrays.asList("Økologisk mælk", OFFER), added);
    }

    /** J4: "Change list" opens the list picker; "New shopping list" creates a list that then receives the offer. */
    @Test
    public void changeListToANewList() throws Exception {
        MainActivity activity = launch();
        String def = activity.getString(R.string.my_shopping_list);
        longPressOffer(activity);
        apply(activity, "click:" + activity.getString(R.string.change_list));
        settle(500);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's first row is the default list's name.
        assertEquals(def, picker.getListView().getAdapter().getItem(0));
        // Per this test's description, the positive button opens the "New shopping list" dialog
        // rather than picking a row.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.text)).setText("  Fest ");
        // The name was typed with outer spaces but is looked up below as "Fest", so the new list
        // must be stored trimmed.
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);
        assertNotNull(snackbar(activity, "Fest"));
        // Picking the new list also stores its id as the last used list for later adds.
        assertEquals(list("Fest").getId(), App.getInstance().getSettings().getLastUsedShoppingListId());
        settle(4000);
        assertEquals(OFFER, items("Fest").get(0).getDescription());
        // The default list stays empty: the pending offer went to the new list, not to both.
        assertTrue(items(def).isEmpty());
    }

    /** J4: a stale stored list id falls back to the first editable list; with no lists a toast shows and nothing is added. */
    @Test
    public void listChoiceFallbackAndNoLists() throws Exception {
        MainActivity activity = launch();
        String def = activity.getString(R.string.my_shopping_list);
        // "gone" matches no list id, which forces the fallback path on the next long press.
        App.getInstance().getSettings().setLastUsedShoppingListId("gone");
        longPressOffer(activity);
        assertNotNull(snackbar(activity, def));
        // The fallback also overwrites the stored id with the default list's id.
        assertEquals(list(def).getId(), App.getInstance().getSettings().getLastUsedShoppingListId());
        settle(4000);

        ListManager lm = NorveRa.getInstance().getListManager();
        // The default list is the only list here, as the empty check at the end confirms, so after
        // this no list exists.
        lm.deleteList(list(def));
        longPressOffer(activity);
        assertEquals(activity.getString(R.string.you_havent_any_list), ShadowToast.getTextOfLatestToast());
        settle(4000);
        // With no list there is no snackbar, and the settle above shows no delayed add appears
        // either.
        assertNull(snackbar(activity, def));
        assertTrue(lm.getLists().isEmpty());
    }
}
