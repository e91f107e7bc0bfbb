// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.bus;

import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted on {@link SgnBus} for each change of the stored shopping lists: the lists and items that
 * were added, edited or deleted. isServer() marks changes that came from a sync rather than from
 * a local call, and isFirstSync() the first sync of a session.
 */
public class ShoppinglistEvent {

    private final boolean mServer;
    private final boolean mFirstSync;
    private final List<Shoppinglist> mAddedLists = new ArrayList<>();
    private final List<Shoppinglist> mEditedLists = new ArrayList<>();
    private final List<Shoppinglist> mDeletedLists = new ArrayList<>();
    private final List<ShoppinglistItem> mAddedItems = new ArrayList<>();
    private final List<ShoppinglistItem> mEditedItems = new ArrayList<>();
    private final List<ShoppinglistItem> mDeletedItems = new ArrayList<>();

    public ShoppinglistEvent(boolean isServer, boolean isFirstSync) {
        mServer = isServer;
        mFirstSync = isFirstSync;
    }

    public boolean isServer() { return mServer; }

    public boolean isFirstSync() { return mFirstSync; }

    public List<Shoppinglist> getAddedLists() { return mAddedLists; }

    public List<Shoppinglist> getEditedLists() { return mEditedLists; }

    public List<Shoppinglist> getDeletedLists() { return mDeletedLists; }

    public List<ShoppinglistItem> getAddedItems() { return mAddedItems; }

    public List<ShoppinglistItem> getEditedItems() { return mEditedItems; }

    public List<ShoppinglistItem> getDeletedItems() { return mDeletedItems; }

    /** The deleted lists with the given id (empty or one). */
    public List<Shoppinglist> getDeletedLists(String listId) {
        List<Shoppinglist> out = new ArrayList<>();
        for (Shoppinglist l : mDeletedLists) if (l.getId().equals(listId)) out.add(l);
        return out;
    }

    public List<ShoppinglistItem> getAddedItems(String listId) { return ofList(mAddedItems, listId); }

    public List<ShoppinglistItem> getEditedItems(String listId) { return ofList(mEditedItems, listId); }

    public List<ShoppinglistItem> getDeletedItems(String listId) { return ofList(mDeletedItems, listId); }

    private static List<ShoppinglistItem> ofList(List<ShoppinglistItem> items, String listId) {
        List<ShoppinglistItem> out = new ArrayList<>();
        for (ShoppinglistItem i : items) if (listId.equals(i.getShoppinglistId())) out.add(i);
        return out;
    }

    public boolean hasChanges() {
        return mFirstSync || !(mAddedLists.isEmpty() && mEditedLists.isEmpty() && mDeletedLists.isEmpty()
                && mAddedItems.isEmpty() && mEditedItems.isEmpty() && mDeletedItems.isEmpty());
    }

    @Override
    public String toString() {
        return "ShoppinglistEvent[server=" + mServer + ", firstSync=" + mFirstSync + ", lists +" + mAddedLists.size()
                + " ~" + mEditedLists.size() + " -" + mDeletedLists.size() + ", items +" + mAddedItems.size()
                + " ~" + mEditedItems.size() + " -" + mDeletedItems.size() + "]";
    }
}
