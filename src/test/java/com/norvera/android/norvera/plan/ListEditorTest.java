/*
 * Checks the shopping-list editor: renaming, emptying and deleting a list, logging in from the
 * editor, making a list public, sending its link, and adding and removing an editor. It also
 * covers what the editor allows for a list without an owner and for one shared read-only. Screen
 * helpers come from ShoppinglistTest, and list state is checked through the SDK's ListManager
 * alongside the views. Most steps click, settle, confirm a dialog with positive() and settle
 * again.
 */
package com.norvera.android.norvera.plan;

import static com.norvera.android.norvera.plan.ShoppinglistTest.addItems;
import static com.norvera.android.norvera.plan.ShoppinglistTest.destination;
import static com.norvera.android.norvera.plan.ShoppinglistTest.dialogRoot;
import static com.norvera.android.norvera.plan.ShoppinglistTest.openPlan;
import static com.norvera.android.norvera.plan.ShoppinglistTest.positive;
import static com.norvera.android.norvera.plan.ShoppinglistTest.root;
import static com.norvera.android.norvera.plan.ShoppinglistTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Share;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.shoppinglists.ListManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ListEditorTest extends AppTest {

    /**
     * Each call reads the ListManager from the SDK singleton, so assertions see its state at that
     * moment.
     */
    static ListManager lists() {
        return NorveRa.getInstance().getListManager();
    }

    /** Opens the list editor from the shopping list's settings icon. */
    static void openEditor(MainActivity a) throws Exception {
        // The destination check stops the test right here if the click led anywhere other than the
        // editor.
        a.findViewById(1876).performClick();
        settle(500);
        assertEquals("listEditorFragment", destination(a));
    }

    /** Creates the user me@example.com and logs in. */
    static void logInMe() throws Exception {
        // Login follows creation directly, and settle(300) then lets the session change be
        // handled.
        NorveRa.getInstance().getSessionManager().createUser("me@example.com", "secret1", "Me", 1990, "male", "en_US", null, null, null);
        NorveRa.getInstance().getSessionManager().login("me@example.com", "secret1", null);
        settle(300);
    }

    /** Taps the editor's delete (or unfollow) row and confirms. */
    static void confirmDelete(MainActivity a) throws Exception {
        // The dialog raised by the delete row is confirmed with its positive button. For a list
        // the user only follows, the same row reads "Unfollow list".
        apply(a, "click:sl_delete");
        settle(300);
        positive();
        settle(500);
    }

    static String text(View root, int id) {
        return ((TextView) findShown(root, id)).getText().toString();
    }

    /** J32a, J32b: rename changes the title and the stored name; "Empty list" removes every item. */
    @Test
    public void renameAndEmptyList() throws Exception {
        MainActivity a = openPlan();
        addItems(a, "Milk", "Eggs");
        openEditor(a);
        // The rename dialog's text field takes the new name, and positive() saves it.
        apply(a, "click:sl_rename");
        settle(300);
        ((EditText) findShown(dialogRoot(), R.id.text)).setText("Groceries");
        positive();
        settle(300);
        assertNotNull(findText(root(a), "Groceries"));
        assertEquals("Groceries", lists().getLists().get(0).getName());

        apply(a, "click:sl_empty");
        settle(300);
        positive();
        settle(300);
        // The items are read back through the SDK, not from the screen.
        assertTrue(lists().getItems(lists().getLists().get(0)).isEmpty());
        apply(a, "back");
        settle(300);
        // After back, the list screen no longer shows the emptied item and keeps the new title.
        assertNull(row(a, "Milk"));
        assertNotNull(findText(root(a), "Groceries"));
    }

    /** J32c: the only list cannot be deleted; with two, the owner deletes one and lands on the overview, which back leaves. */
    @Test
    public void deleteList() throws Exception {
        MainActivity a = openPlan();
        openEditor(a);
        // With only one list, the delete row does not lead anywhere: the editor stays open.
        apply(a, "click:sl_delete");
        settle(300);
        assertEquals("listEditorFragment", destination(a));

        // Two backs leave the editor and the list for the plan overview, where add_item creates a
        // new list.
        apply(a, "back");
        settle(300);
        apply(a, "back");
        settle(300);
        apply(a, "click:add_item");
        settle(300);
        ((EditText) findShown(dialogRoot(), R.id.text)).setText("Party");
        positive();
        settle(500);
        openEditor(a);
        // The new list is the user's own, so the row offers deletion rather than unfollowing.
        assertEquals("Delete list", text(root(a), R.id.sl_delete_text));
        confirmDelete(a);
        assertEquals("planFragment", destination(a));
        assertEquals(1, lists().getLists().size());
        assertEquals("My shopping list", lists().getLists().get(0).getName());
        // Deleting the last-used list clears the stored last-used id to an empty string, and only
        // the default list remains.
        assertEquals("", App.getInstance().getSettings().getLastUsedShoppingListId());
        assertNull(findText(root(a), "Party"));
        apply(a, "back");
        settle(300);
        // The deleted list's screen is not on the back stack, so back stays on the overview.
        assertEquals("back does not return to the deleted list", "planFragment", destination(a));
    }

    /** J32g, J32d, J32e, J32f: log in from the editor; the owner makes the list public, sends its link, invites and removes an editor. */
    @Test
    public void loginAndShareList() throws Exception {
        MainActivity a = openPlan();
        // The account exists but is not logged in, so the editor shows the login button.
        NorveRa.getInstance().getSessionManager().createUser("me@example.com", "secret1", "Me", 1990, "male", "en_US", null, null, null);
        openEditor(a);
        apply(a, "click:btnLogin");
        settle(300);
        ((EditText) findShown(dialogRoot(), R.id.editEmail)).setText("me@example.com");
        ((EditText) findShown(dialogRoot(), R.id.editPassword)).setText("secret1");
        findShown(dialogRoot(), R.id.btnLogin).performClick();
        settle(1000);
        // After a successful login, the latest dialog is dismissed by hand.
        ShadowDialog.getLatestDialog().dismiss();
        settle(300);
        assertEquals("the session change leaves the editor and the list", "planFragment", destination(a));

        // The header edit icon reopens the editor, now as the logged-in owner.
        findShown(root(a), R.id.shopppinglist_header_edit).performClick();
        settle(500);
        assertNotNull(findText(findShown(root(a), R.id.sl_editor_list), "Owner"));
        // The share switch sets the list's access to "public".
        apply(a, "click:sl_share_switch");
        settle(300);
        Shoppinglist sl = lists().getLists().get(0);
        assertEquals("public", sl.getAccess());
        apply(a, "click:sl_send_link");
        // Sending the link starts a chooser. The send intent it wraps is in EXTRA_INTENT, and its
        // text must contain the list id.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(sl.getId()));

        apply(a, "click:sl_add_editor_layout");
        settle(300);
        ((EditText) findShown(dialogRoot(), R.id.etShoppinglistShareEditEmail)).setText("ann@example.com");
        // Confirming the invite adds a share with "rw" access for the entered e-mail.
        positive();
        settle(300);
        assertEquals("rw", lists().getLists().get(0).getShares().get("ann@example.com").getAccess());
        // In the dialog for an editor's row, the negative button removes that share, while the
        // user's own share stays.
        apply(a, "click:ann@example.com");
        settle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(300);
        assertNull(lists().getLists().get(0).getShares().get("ann@example.com"));
        assertNull(findText(root(a), "ann@example.com"));
        assertNotNull(lists().getLists().get(0).getShares().get("me@example.com"));
    }

    /** J32c rules: a list without an owner counts as the user's own, so a logged-in editor deletes it. */
    @Test
    public void ownerlessListIsDeleted() throws Exception {
        logInMe();
        // A second list is added first so the list under test is not the only one, which the
        // editor would refuse to delete.
        lists().addList(Shoppinglist.fromName("Mine"));
        Shoppinglist team = Shoppinglist.fromName("Team");
        lists().addList(team);
        // Removing the owner's share and saving with editList leaves the list without an owner.
        team.removeShare(team.getOwner());
        lists().editList(team);
        // Marking the list as last used makes openPlan show it, so the editor opens on it.
        App.getInstance().getSettings().setLastUsedShoppingListId(team.getId());

        MainActivity a = openPlan();
        openEditor(a);
        assertEquals("Delete list", text(root(a), R.id.sl_delete_text));
        confirmDelete(a);
        assertNull(lists().getList(team.getId()));
    }

    /** J25, J32 rules: a list shared read-only can't be changed; its editor offers only to unfollow, which drops it. */
    @Test
    public void readOnlySharedList() throws Exception {
        logInMe();
        lists().addList(Shoppinglist.fromName("Mine"));
        Shoppinglist team = Shoppinglist.fromName("Team");
        // Another user owns the list and the current user has "r" access, so the list is read-only
        // for them.
        team.putShare(new Share("boss@example.com", Share.ACCESS_OWNER, null));
        team.putShare(new Share("me@example.com", "r", null));
        lists().addList(team);
        lists().addItem(new ShoppinglistItem(team, "Cake"));
        App.getInstance().getSettings().setLastUsedShoppingListId(team.getId());

        MainActivity a = openPlan();
        assertNotNull(findText(root(a), "Team"));
        // A read-only list hides the add button and the item checkboxes, and the item dialog's
        // save button is disabled.
        assertNull("no add button", findShown(root(a), R.id.add_item));
        assertNull("no checkbox", findShown(row(a, "Cake"), R.id.itemCheckbox));
        findShown(row(a, "Cake"), R.id.itemInfo).performClick();
        settle(300);
        assertFalse(findShown(dialogRoot(), R.id.item_save_btn).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        settle(300);

        openEditor(a);
        apply(a, "click:sl_rename");
        settle(300);
        // The rename row does not lead away from the editor, and no add-editor row is shown.
        assertEquals("no rename", "listEditorFragment", destination(a));
        assertNull(findShown(root(a), R.id.sl_add_editor_layout));
        assertEquals("Unfollow list", text(root(a), R.id.sl_delete_text));
        confirmDelete(a);
        assertEquals("planFragment", destination(a));
        assertNull(findText(root(a), "Team"));
        // Unfollowing removes only the current user's share. The list itself stays in ListManager
        // with its owner's share.
        assertNull(lists().getList(team.getId()).getShares().get("me@example.com"));
        assertNotNull(lists().getList(team.getId()).getShares().get("boss@example.com"));
    }
}
