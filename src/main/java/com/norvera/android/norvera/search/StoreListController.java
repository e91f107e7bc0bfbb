/*
 * Sorts stores into six distance bands measured from the SDK's current location, then builds an
 * Epoxy grid with a full-width header before each non-empty band, followed by one card per store.
 * setStoreList only appends, so callers clear the bands first to replace results. A loader model
 * at the end asks the callbacks for more stores when it is bound, and a card click calls
 * openStore.
 */
package com.norvera.android.norvera.search;

import android.content.Context;

import com.airbnb.epoxy.AutoModel;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.norvera.BaseEpoxyController;
import com.norvera.android.norvera.LoaderBindingModel_;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.StoreDistanceHeaderBindingModel_;
import com.norvera.android.norvera.search.models.StoreCardModel_;
import com.norvera.android.norvera.utils.NumItemsInGridRow;
import com.norvera.android.norvera.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class StoreListController extends BaseEpoxyController {

    private StoreListCallbacks callbacks;
    private Context context;

    /**
     * Six bands, nearest first; setStoreList puts each store into exactly one of them.
     */
    private List<Store> nearbyStores = new ArrayList<>();
    private List<Store> km5Stores = new ArrayList<>();
    private List<Store> km10Stores = new ArrayList<>();
    private List<Store> km50Stores = new ArrayList<>();
    private List<Store> km100Stores = new ArrayList<>();
    private List<Store> mostDistantStores = new ArrayList<>();

    // header and loader models, created by StoreListController_EpoxyHelper
    @AutoModel
    StoreDistanceHeaderBindingModel_ km50;

    /**
     * StoreListController_EpoxyHelper writes these fields directly, so they must stay neither
     * private nor final.
     */
    @AutoModel
    StoreDistanceHeaderBindingModel_ nearby;

    @AutoModel
    StoreDistanceHeaderBindingModel_ km5;

    @AutoModel
    StoreDistanceHeaderBindingModel_ km100;

    @AutoModel
    LoaderBindingModel_ moreStores;

    @AutoModel
    StoreDistanceHeaderBindingModel_ mostDistant;

    @AutoModel
    StoreDistanceHeaderBindingModel_ km10;

    public StoreListController(final Context context, final StoreListCallbacks callbacks) {
        this.callbacks = callbacks;
        this.context = context;
    }

    /**
     * Empties every band; the views change only at the next model build.
     */
    public void clearStoreList() {
        nearbyStores.clear();
        km5Stores.clear();
        km10Stores.clear();
        km50Stores.clear();
        km100Stores.clear();
        mostDistantStores.clear();
    }

    /**
     * Appends without clearing, and each upper bound is inclusive: 1000 goes to nearby, 3200 to
     * km5, 100000 to km100 and 100001 to mostDistant.
     */
    public void setStoreList(List<Store> stores) {
        for (Store store : stores) {
            int distance = NorveRa.getInstance().getLocation().distanceTo(store);
            if (distance <= 1000) {
                nearbyStores.add(store);
            } else if (distance <= 1000 * 5) {
                km5Stores.add(store);
            } else if (distance <= 1000 * 10) {
                km10Stores.add(store);
            } else if (distance <= 1000 * 50) {
                km50Stores.add(store);
            } else if (distance <= 1000 * 100) {
                km100Stores.add(store);
            } else {
                mostDistantStores.add(store);
            }
        }
    }

    @Override
    protected void buildModels() {

        // Each header is added only when its band has stores and is followed directly by that
        // band's cards, so bands appear nearest first.
        nearby
                .text(context.getString(R.string.nearby))
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!nearbyStores.isEmpty(), this);
        buildStoreRange(nearbyStores);


        km5
                .text(context.getString(R.string.within_x_km, 5))
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!km5Stores.isEmpty(), this);
        buildStoreRange(km5Stores);

        km10
                .text(context.getString(R.string.within_x_km, 10))
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!km10Stores.isEmpty(), this);
        buildStoreRange(km10Stores);

        km50
                .text(context.getString(R.string.within_x_km, 50))
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!km50Stores.isEmpty(), this);
        buildStoreRange(km50Stores);

        km100
                .text(context.getString(R.string.within_x_km, 100))
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!km100Stores.isEmpty(), this);
        buildStoreRange(km100Stores);

        mostDistant
                .text(context.getString(R.string.more_than_x_km, 100))
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!mostDistantStores.isEmpty(), this);
        buildStoreRange(mostDistantStores);

        // The loader is added only while hasMoreStoresToLoad is true, and its onBind checks the
        // flag again before loadMoreStores, since the flag can change after the build.
        moreStores
                .onBind((model, view, position) -> {
                    if (callbacks.hasMoreStoresToLoad()) {
                        callbacks.loadMoreStores();
                    }
                })
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(callbacks.hasMoreStoresToLoad(), this);

    }

    @Override
    public boolean isEmpty() {
        // True only when all six bands are empty.
        return nearbyStores.isEmpty() && km5Stores.isEmpty() && km10Stores.isEmpty()
                && km50Stores.isEmpty() && km100Stores.isEmpty() && mostDistantStores.isEmpty();
    }

    private void buildStoreRange(List<Store> stores) {

        for (Store store : stores) {
            // Each card uses the store id as its model id, and the distance is computed again from
            // the current location for display.
            final StoreCardModel_ model = new StoreCardModel_();

            model
                    .id(store.getId())
                    .distance(Tools.formatDistance(NorveRa.getInstance().getLocation().distanceTo(store)))
                    .dealerBranding(store.getBranding())
                    .street(store.getStreet())
                    .zipCode(String.format("%s %s", store.getZipcode(), store.getCity()))
                    .clickListener((model1, boundViewHolder, view, position) -> callbacks.openStore(store)).addTo(this);
        }
    }


    /**
     * Implemented by the host to supply paging state, load more stores and open a store.
     */
    public interface StoreListCallbacks {
        void loadMoreStores();
        boolean hasMoreStoresToLoad();
        void openStore(Store store);
    }
}
