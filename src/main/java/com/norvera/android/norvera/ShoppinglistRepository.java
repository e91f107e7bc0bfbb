/*
 * Keeps an in-memory copy of the user's shopping lists in a LiveData, plus a map from list id to
 * the number of unticked items stored as a decimal string. Each change is forwarded to the SDK
 * list manager. The constructor loads everything and then registers on the event bus;
 * releaseResources unregisters it. First-sync, server and new-user events reload all lists and
 * counts. Item operations adjust the count map one step at a time and then re-post the same list,
 * which makes observers redraw. Several mutating methods are synchronized, so reading and writing
 * a count cannot interleave between them.
 */
package com.norvera.android.norvera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SessionEvent;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.bus.ShoppinglistEvent;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Share;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.utils.ListUtils;
import com.norvera.android.norvera.utils.ModelCache;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

class ShoppinglistRepository {

    /**
     * Holds one list object that is changed in place and posted again after each change.
     */
    private MutableLiveData<List<Shoppinglist>> shoppingLists;
    /**
     * A missing key is read as 0 through convertStrCount.
     */
    private HashMap<String, String> countMap;

    ShoppinglistRepository() {
        shoppingLists = new MutableLiveData<>();
        countMap = new HashMap<>();
        loadData();
        SgnBus.getInstance().register(this);
    }

    /**
     * Recounts from scratch. A list with three items, one of them ticked, gets "2". postValue can
     * be called from any thread, and observers get the value later on the main thread.
     */
    private synchronized void loadData() {
        List<Shoppinglist> lists = NorveRa.getInstance().getListManager().getLists();
        for (Shoppinglist list : lists) {
            List<ShoppinglistItem> items = NorveRa.getInstance().getListManager().getItems(list);
            int count = 0;
            if (items.size() > 0) {
                for (ShoppinglistItem shItem : items) {
                    if (!shItem.isTicked()) {
                        count++;
                    }
                }
            }
            countMap.put(list.getId(), String.valueOf(count));
        }
        shoppingLists.postValue(lists);
    }

    @Subscribe
    public void onEvent(ShoppinglistEvent event) {
        // All other shopping-list events are ignored and cause no reload.
        if(event.isFirstSync() || event.isServer()) {
            SgnLog.d("ShoppinglistRepository", event.toString());
            loadData();
        }
    }

    @Subscribe
    public void onEvent(SessionEvent event) {
        if(event.isNewUser()) {
            loadData();
        }
    }

    void releaseResources() {
        SgnBus.getInstance().unregister(this);
    }

    LiveData<List<Shoppinglist>> getLists(){
        return shoppingLists;
    }

    synchronized void addList(Shoppinglist list) {
        // getValue is null until a posted value has been delivered. In that case only the list
        // manager receives the new list.
        List<Shoppinglist> lists = shoppingLists.getValue();
        if (lists != null) {
            lists.add(list);
            countMap.put(list.getId(), String.valueOf(0));
            shoppingLists.postValue(lists);
        }
        NorveRa.getInstance().getListManager().addList(list);
    }

    synchronized void deleteList(Shoppinglist list) {
        List<Shoppinglist> lists = shoppingLists.getValue();
        if (lists != null) {
            lists.remove(list);
            countMap.remove(list.getId());
            shoppingLists.postValue(lists);
        }
        try {
            NorveRa.getInstance().getListManager().deleteList(list);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Returns the live map rather than a copy, so callers see later count changes.
     */
    HashMap<String, String> getItemCountMap() {
        return countMap;
    }

    List<ShoppinglistItem> getItems(String shoppinglistID) {
        return NorveRa.getInstance().getListManager().getItems(shoppinglistID);
    }

    void editItems(List<ShoppinglistItem> items) {
        try {
            NorveRa.getInstance().getListManager().editItems(items);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Ticking decrements and unticking increments, but the count never drops below zero. Count 2
     * then tick gives "1". Count 0 then tick stays "0". Count 0 then untick gives "1". An update
     * that keeps the stored tick (an edit) leaves the count.
     */
    synchronized void updateItem(ShoppinglistItem item) {
        // The stored tick is read before editItem because afterwards the stored item would already
        // carry the new tick. If no stored item matches, wasTicked keeps the incoming value and
        // the count is left alone.
        int count = convertStrCount(countMap.get(item.getShoppinglistId()));
        boolean wasTicked = item.isTicked();
        for (ShoppinglistItem stored : getItems(item.getShoppinglistId())) {
            if (stored.getId().equals(item.getId())) wasTicked = stored.isTicked();
        }
        // update database
        try {
            NorveRa.getInstance().getListManager().editItem(item);
        } catch (IllegalArgumentException e) {
            SgnLog.d("ShoppinglistRepository", "updateItem not applied: " + e.getMessage());
            // When the edit is rejected, the count and the UI are left untouched.
            return;
        }
        // update count
        if(wasTicked != item.isTicked() && (count > 0 || !item.isTicked())) {
            countMap.put(item.getShoppinglistId(), String.valueOf(item.isTicked() ? count - 1 : count + 1));
        }
        // update ui
        shoppingLists.postValue(shoppingLists.getValue());
    }

    /**
     * The local count goes up after the item is stored.
     */
    synchronized void addItem(ShoppinglistItem item) {
        // add item to db
        try {
            NorveRa.getInstance().getListManager().addItem(item);
        } catch (IllegalArgumentException e) {
            SgnLog.d("ShoppinglistRepository", "addItem not stored: " + e.getMessage());
            return;
        }
        // update count
        int count = convertStrCount(countMap.get(item.getShoppinglistId()));
        countMap.put(item.getShoppinglistId(), String.valueOf(count + 1));
        // move the new item next to an item from the same dealer
        boolean hasOffer = item.getOffer() != null && item.getOffer().getDealerId() != null;
        if(hasOffer) {
            List<ShoppinglistItem> items = NorveRa.getInstance().getListManager().getItems(item.getShoppinglistId());
            String dealerId = item.getOffer().getDealerId();
            // Ends as the index of the last other item whose offer, found in ModelCache, has the
            // same dealer. Items whose offer is missing from the cache are skipped. If no item
            // matches, or the match is at position 0, index stays 0 and nothing is reordered. For
            // items [B(dealer Y), A(dealer X), new(dealer X)], index becomes 1.
            int index = 0;
            for(ShoppinglistItem item2 : items) {
                if(!item2.getId().equals(item.getId())) {
                    if(item2.getOfferId() != null) {
                        Offer offer = ModelCache.getOfferCache().get(item2.getOfferId());
                        if(offer != null) {
                            if(dealerId.equals(offer.getDealerId())) {
                                index = items.indexOf(item2);
                            }
                        }
                    }
                }
            }
            if(index > 0) {
                List<ShoppinglistItem> localitems = ListUtils.setPrevious(items, index, 0);
                try {
                    NorveRa.getInstance().getListManager().editItems(localitems);
                } catch (IllegalArgumentException e) {
                }
            }
        }

        // Posted even when no dealer match led to a reorder, so the count change is always shown.
        shoppingLists.postValue(shoppingLists.getValue());
    }

    synchronized void editList(Shoppinglist list, boolean update){
        try {
            NorveRa.getInstance().getListManager().editList(list);
            // With update set, the list and its count are also dropped from the local state after
            // the manager accepts the edit.
            if(update) {
                List<Shoppinglist> lists = shoppingLists.getValue();
                if (lists != null) {
                    lists.remove(list);
                    countMap.remove(list.getId());
                    shoppingLists.postValue(lists);
                }
            }
        } catch (IllegalArgumentException e) {
        }
    }

    void insertShare(Share share, Shoppinglist list) {
        try {
            share.setShoppinglistId(list.getId());
            NorveRa.getInstance().getListManager().insertShare(share);
        } catch (IllegalArgumentException e) {
        }
    }

    void deleteShare(Share share, Shoppinglist list) {
        try {
            // A share is not removed when its email matches the list owner's email, ignoring case.
            if(!list.getOwner().getEmail().toLowerCase().equals(share.getEmail().toLowerCase())) {
                NorveRa.getInstance().getListManager().deleteShare(share);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    void renameList(Shoppinglist list) {
        List<Shoppinglist> lists = shoppingLists.getValue();
        if (lists != null) {
            for(Shoppinglist localList : lists) {
                // Matches by id, so the name is copied onto the locally held object even when the
                // argument is a different instance.
                if(localList.getId().equals(list.getId())) {
                    localList.setName(list.getName());
                    break;
                }
            }
            shoppingLists.postValue(lists);
        }
        // Passes false, so the renamed list stays in the local copy.
        editList(list, false);
    }

    int getShoppinglistNumber() {
        List<Shoppinglist> lists = shoppingLists.getValue();
        return lists != null ? lists.size() : 0;
    }

    synchronized void clearList(Shoppinglist list) {
        try {
            NorveRa.getInstance().getListManager().deleteItemsAll(list);
            // The count is reset to "0" only after the manager has deleted the items.
            countMap.put(list.getId(), String.valueOf(0));
            shoppingLists.postValue(shoppingLists.getValue());
        } catch (IllegalArgumentException e) {
            SgnLog.d("ShoppinglistRepository", "clearList not applied: " + e.getMessage());
        }
    }

    void clearMarkedItems(Shoppinglist list) {
        try {
            // The count map is not touched because ticked items are never part of the count.
            NorveRa.getInstance().getListManager().deleteItemsTicked(list);
        } catch (IllegalArgumentException e) {
        }
    }

    synchronized void deleteItem(ShoppinglistItem item) {
        try {
            NorveRa.getInstance().getListManager().deleteItem(item);
        } catch (IllegalArgumentException e) {
            SgnLog.d("ShoppinglistRepository", "deleteItem not applied: " + e.getMessage());
            return;
        }
        int count = convertStrCount(countMap.get(item.getShoppinglistId()));
        // A ticked item was not counted, so deleting it leaves the count unchanged; the check also
        // keeps the count from going below 0.
        if(count > 0 && !item.isTicked()) {
            countMap.put(item.getShoppinglistId(), String.valueOf(count - 1));
        }
        shoppingLists.postValue(shoppingLists.getValue());
    }

    private int convertStrCount(String str) {
        // Every value this class writes comes from String.valueOf of an int, so parseInt reads it
        // back.
        return str == null ? 0 : Integer.parseInt(str);
    }

}
