/*
 * Holds state that several screens observe: LiveData for location, user, retry and active section,
 * plus SingleLiveEvent fields for deep-link ids, added items, offer selection and refresh
 * requests. The constructor seeds location and user and creates a ShoppinglistRepository, which
 * the shopping list methods pass their work to and which onCleared releases. getShoppinglistItems
 * attaches offers to items from the model cache or local database. It gathers the rest into one
 * network request, whose callback fills the cache and database and then fires fetchingOffersDone.
 * The MutableLiveData setters use postValue, while the SingleLiveEvent setters use setValue.
 */
package com.norvera.android.norvera;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Share;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.model.User;
import com.norvera.android.sdk.network.impl.JsonArrayRequest;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.utils.ModelCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedViewModel extends AndroidViewModel {

    /**
     * Seeded in the constructor from the application's location manager and replaced through
     * setLocation.
     */
    private MutableLiveData<SgnLocation> location;
    /**
     * Seeded from the current session's user and replaced through setUser.
     */
    private MutableLiveData<User> user;
    private MutableLiveData<Boolean> retry;
    private MutableLiveData<Integer> activeSection;
    /**
     * Set only by addItemToShoppinglist, after the repository has received the item.
     */
    private SingleLiveEvent<ShoppinglistItem> lastAddedItem;
    private SingleLiveEvent<Offer> findOfferSelectedResult;
    private SingleLiveEvent<Boolean> offerAttachedToItem;

    // Deep linking
    private SingleLiveEvent<String> deepLink_catalogId;
    private SingleLiveEvent<String> deepLink_offerId;
    private SingleLiveEvent<String> deepLink_shoppinglistId;
    private SingleLiveEvent<String> deepLink_incitoId;
    private SingleLiveEvent<Boolean> refreshSubscriptions;

    // Shoppinglist offers
    private SingleLiveEvent<Boolean> fetchingOffersDone;

    /**
     * Owned by this view model: created in the constructor and released in onCleared.
     */
    private ShoppinglistRepository shoppinglistRepository;

    public SharedViewModel(Application application) {
        super(application);
        this.location = new MutableLiveData<>();
        this.user = new MutableLiveData<>();
        this.retry = new MutableLiveData<>();
        this.activeSection = new MutableLiveData<>();

        this.lastAddedItem = new SingleLiveEvent<>();
        this.findOfferSelectedResult = new SingleLiveEvent<>();
        this.offerAttachedToItem = new SingleLiveEvent<>();

        // deep link
        this.deepLink_catalogId = new SingleLiveEvent<>();
        this.deepLink_offerId = new SingleLiveEvent<>();
        this.deepLink_shoppinglistId = new SingleLiveEvent<>();
        this.deepLink_incitoId = new SingleLiveEvent<>();
        this.refreshSubscriptions = new SingleLiveEvent<>();

        // offers
        fetchingOffersDone = new SingleLiveEvent<>();

        // postValue defers the update, so getValue on location or user may still be null right
        // after construction; observers receive the values once the main thread runs the posted
        // task.
        this.location.postValue(((App) application).getLocationManager().getLocation());
        this.user.postValue(NorveRa.getInstance().getSessionManager().getSession().getUser());

        shoppinglistRepository = new ShoppinglistRepository();
    }

    @Override
    protected void onCleared() {
        // Runs when the owner is finished with this view model, so the repository's resources are
        // released here.
        shoppinglistRepository.releaseResources();
    }

    public LiveData<Integer> getActiveSection() {
        return activeSection;
    }

    public void setActiveSection(int sectionId) {
        // postValue lets this be called from any thread; observers get the section asynchronously
        // on the main thread.
        activeSection.postValue(sectionId);
    }

    public LiveData<Boolean> getRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry.postValue(retry);
    }

    public void setLocation(SgnLocation location) {
        this.location.postValue(location);
    }

    public LiveData<SgnLocation> getLocation() {
        return location;
    }

    public void setUser(User user) {
        this.user.postValue(user);
    }

    public LiveData<User> getUser() {
        return user;
    }

    public LiveData<ShoppinglistItem> getLastAddedItem() {
        return lastAddedItem;
    }

    public LiveData<Offer> getOfferResult() {
        return findOfferSelectedResult;
    }

    public void setFindOfferResult(Offer offer) {
        findOfferSelectedResult.setValue(offer);
    }

    public LiveData<Boolean> getOfferAttachedToItem() {
        return offerAttachedToItem;
    }

    public void setOfferAttachedToItem(boolean hasOffer) {
        offerAttachedToItem.setValue(hasOffer);
    }

    public LiveData<String> getDeepLink_catalogId() {
        return deepLink_catalogId;
    }

    public void setDeepLink_catalogId(String catalog) {
        deepLink_catalogId.setValue(catalog);
    }

    public LiveData<String> getDeepLink_offerId() {
        return deepLink_offerId;
    }

    public void setDeepLink_offerId(String offerId) {
        deepLink_offerId.setValue(offerId);
    }

    public LiveData<String> getDeepLink_shoppinglistId() {
        return deepLink_shoppinglistId;
    }

    public void setDeepLink_shoppinglistId(String shoppinglistId) {
        deepLink_shoppinglistId.setValue(shoppinglistId);
    }

    public LiveData<String> getDeepLink_incitoId() {
        return deepLink_incitoId;
    }

    public void setDeepLink_incitoId(String incitoId) {
        deepLink_incitoId.setValue(incitoId);
    }

    public LiveData<Boolean> getRefreshSubscriptions() {
        return refreshSubscriptions;
    }

    public void setRefreshSubscriptions(Boolean shouldRefresh) {
        refreshSubscriptions.setValue(shouldRefresh);
    }

    public LiveData<List<Shoppinglist>> getShoppinglists() {
        return shoppinglistRepository.getLists();
    }

    public HashMap<String, String> getShoppinglistItemCountMap() {
        return shoppinglistRepository.getItemCountMap();
    }

    /**
     * The count map holds counts as strings: "3" returns 3, a list with no entry returns 0, and
     * text that is not a number makes parseInt throw.
     */
    public int getShoppinglistItemCount(String listId) {
        String count = shoppinglistRepository.getItemCountMap().get(listId);
        return count != null ? Integer.parseInt(count) : 0;
    }

    public void createShoppingList(Shoppinglist list) {
        shoppinglistRepository.addList(list);
    }

    public void deleteShoppingList(Shoppinglist list) {
        shoppinglistRepository.deleteList(list);
    }

    /**
     * Returns the repository's list at once, after attaching offers found in the model cache or
     * the local database. The callback attaches no network-fetched offers to these items; it puts
     * them in the cache and database, so calling again after fetchingOffersDone fires finds them
     * in the cache. Ids already marked as failed are skipped, and their items stay without an
     * offer.
     */
    public List<ShoppinglistItem> getShoppinglistItems(String shoppinglistId) {
        List<ShoppinglistItem> items = shoppinglistRepository.getItems(shoppinglistId);
        if (items != null && !items.isEmpty()) {

            // check which offers needs to be fetched
            Set<String> fetchingOfferIds = Collections.synchronizedSet(new HashSet<>());
            for (ShoppinglistItem item : items) {
                if (item.getOfferId() != null) {
                    // An offer can be fetched from:
                    // - The offer cache (already fetched)
                    // - The eta db
                    // - The network
                    Offer offer = ModelCache.getOfferCache().get(item.getOfferId());
                    if (offer != null) {
                        // 1. The cache has the offer
                        item.setOffer(offer);
                    } else if (ModelCache.isOfferFailed(item.getOfferId())) {
                        // 2. The network tried to fetch the offer, but failed
                        continue;
                    } else {
                        // The database lookup runs on the calling thread, and a hit is cached so
                        // later calls stop at the cache.
                        offer = EtaDb.getInstance().getOffer(item.getOfferId());
                        if (offer != null) {
                            // 3. The local db has the offer
                            ModelCache.getOfferCache().put(offer);
                            item.setOffer(offer);
                        } else {
                            // 4. The offer is fetched from the network. Remote fetching is done
                            // in a shared network load when all relevant offers has been placed in
                            // the fetchingOfferIds Set.
                            fetchingOfferIds.add(item.getOfferId());
                        }
                    }
                }
            }

            // Fetch all missing offers in a single request
            if (!fetchingOfferIds.isEmpty()) {
                // On success, every returned offer is cached, saved to the database and removed
                // from the set; ids still left were not returned and are marked failed, so asking
                // for a, b and c and getting a and c marks b. On an error, all requested ids are
                // marked failed unless the error is null or its code is 10200, in which case they
                // stay eligible for another fetch.
                JsonArrayRequest offersRequest = new JsonArrayRequest("/v2/shoppinglists/offers", (result, error) -> {
                    if (result != null) {
                        List<Offer> loadedOffers = Offer.fromJSON(result);

                        ModelCache.getOfferCache().put(loadedOffers);
                        for (Offer offer : loadedOffers) {
                            EtaDb.getInstance().insertOffer(offer);
                            fetchingOfferIds.remove(offer.getId());
                        }
                        // failed offers still remaining in array
                        if (!fetchingOfferIds.isEmpty()) {
                            ModelCache.addFailedOffers(fetchingOfferIds);
                        }
                    } else {
                        // Mark the offers as failed, unless the error code is 10200
                        if (error != null && error.getCode() != 10200) {
                            ModelCache.addFailedOffers(fetchingOfferIds);
                        }
                    }
                    // The set is emptied and fetchingOffersDone posted true on every outcome, so
                    // observers hear about failures as well as successes.
                    fetchingOfferIds.clear();
                    fetchingOffersDone.postValue(true);
                });
                // The ids are attached under the offer_ids name before the request is queued
                // below.
                offersRequest.setIds("offer_ids", fetchingOfferIds);

                // Queued on the SDK singleton; this method does not wait for the response and
                // returns the items straight away.
                NorveRa.getInstance().add(offersRequest);
            }

        }
        // The same list instance the repository returned, which may be null or empty.
        return items;
    }

    public LiveData<Boolean> getFetchingOffersDone() {
        return fetchingOffersDone;
    }

    public void editShoppinglistItems(List<ShoppinglistItem> items) {
        shoppinglistRepository.editItems(items);
    }

    /**
     * The repository receives the item before lastAddedItem fires, so observers of that event see
     * an item already passed on.
     */
    public void addItemToShoppinglist(ShoppinglistItem item) {
        shoppinglistRepository.addItem(item);
        lastAddedItem.setValue(item);
    }

    public void renameShoppinglist(Shoppinglist list) {
        shoppinglistRepository.renameList(list);
    }

    public int getShoppinglistNumber () {
        return shoppinglistRepository.getShoppinglistNumber();
    }

    public void deleteAllItemsFromShoppinglist(Shoppinglist list) {
        shoppinglistRepository.clearList(list);
    }

    public void deleteTickedItems(Shoppinglist list) {
        shoppinglistRepository.clearMarkedItems(list);
    }

    /**
     * The notify flag is passed to the repository unchanged.
     */
    public void updateShoppinglistProperties(Shoppinglist list, boolean notify) {
        shoppinglistRepository.editList(list, notify);
    }

    public void updateShoppinglistItem(ShoppinglistItem item) {
        shoppinglistRepository.updateItem(item);
    }

    public void deleteShoppinglistItem(ShoppinglistItem item) {
        shoppinglistRepository.deleteItem(item);
    }

    public void insertShare(Share share, Shoppinglist list) {
        shoppinglistRepository.insertShare(share, list);
    }

    public void deleteShare(Share share, Shoppinglist list) { shoppinglistRepository.deleteShare(share, list); }

}
