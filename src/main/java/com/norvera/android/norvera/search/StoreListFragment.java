/*
 * Shows a paged grid of stores sorted by distance, which can be limited to one offer or one
 * catalog taken from the navigation arguments. onCreate reads the arguments, builds the controller
 * and starts the first fetch. The controller then calls back into loadMoreStores,
 * hasMoreStoresToLoad, reset and openStore. fetchStores, its listener and resetStore share
 * storeOffset and hasMoreStoresToLoad to track where the next page starts and whether the last
 * page was full. Each fetch and onPause cancel the previous request first.
 */
package com.norvera.android.norvera.search;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.impl.StoreListRequest;
import com.norvera.android.norvera.BaseEpoxyRVFragment;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.utils.OrderBy;

import java.util.List;

public class StoreListFragment extends BaseEpoxyRVFragment<StoreListController> implements StoreListController.StoreListCallbacks {

    public static final String TAG = StoreListFragment.class.getSimpleName();

    @Nullable
    private Offer offer;
    @Nullable
    private String catalogId;

    /**
     * Where the next page starts; each non-null result moves it forward by its own size.
     */
    private int storeOffset = 0;
    /**
     * Stays true while the last page came back full; the controller reads it to decide whether to
     * ask for more.
     */
    private boolean hasMoreStoresToLoad = true;

    private StoreListRequest storeListRequest;
    private DataListener<List<Store>> storeListener;

    /**
     * Builds a fresh request from the current offset each time, so loading more pages and
     * reloading from scratch both go through here.
     */
    private void fetchStores() {
        cancelStoreRequest();

        storeListener = new DataListener<List<Store>>() {
            @Override
            public void onResult(List<Store> result, List<NorveRaError> errors) {
                if (result != null) {
                    if (result.isEmpty()) {
                        if (storeOffset > 0) {
                            // we know that the list should contain data,
                            // but it does not, so restart the pagination
                            storeOffset = 0;
                        } else {
                            controller.clearStoreList();
                        }
                    } else {
                        controller.setStoreList(result);
                    }
                    // Example with a limit of 20: a first page of 20 stores gives true and offset
                    // 20, then a page of 7 gives false and offset 27; an empty later page gives
                    // false and an offset of 0.
                    hasMoreStoresToLoad = result.size() == storeListRequest.getLimit();
                    storeOffset += result.size();
                }
                else if (errors != null) {
                    // Errors are only logged and the offset is left as it was, so the next fetch
                    // asks for the same page again.
                    SgnLog.e(TAG, errors.toString());
                }
            }
        };
        storeListRequest = new StoreListRequest(storeListener);
        storeListRequest.setIgnoreCache(true);
        storeListRequest.setOffset(storeOffset);
        storeListRequest.setOrderBy(OrderBy.DISTANCE);
        if (offer != null) {
            // The offer filter wins, and catalogId is used only when there is no offer; with
            // neither, no filter parameter is sent.
            storeListRequest.getParameters().put("offer_id", offer.getId());
        } else if (catalogId != null) {
            // ensure that we cannot get stores that is not associated with this catalog
            storeListRequest.getParameters().put("catalog_ids", catalogId);
        }
        addRequest(storeListRequest);
    }

    private void cancelStoreRequest() {
        if (storeListRequest != null) {
            storeListRequest.cancel();
        }
    }

    /**
     * Used by reset together with fetchData, so the next request starts again at offset 0 with an
     * empty list.
     */
    private void resetStore() {
        hasMoreStoresToLoad = true;
        storeOffset = 0;
        controller.clearStoreList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            offer = StoreListFragmentArgs.fromBundle(getArguments()).getOffer();
            catalogId = StoreListFragmentArgs.fromBundle(getArguments()).getCatalogId();
        }

        controller = new StoreListController(requireContext(), this);

        // Fetching starts before the view exists; results go only to the controller.
        fetchStores();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only the right and bottom padding are set; left and top are zero.
        epoxyRecyclerView.setPadding(
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.discovery_horizontal_padding),
                getResources().getDimensionPixelSize(R.dimen.discovery_vertical_padding)
        );
        return view;
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        fetchStores();
    }

    @Override
    protected boolean allListenersAreDone() {
        // False until the first fetch has created a listener; after that it follows the current
        // listener.
        return storeListener != null && storeListener.isDone();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        // The span count is changed only when the smallest width is 600dp or more; the controller
        // and the layout manager get the same count so that the span size lookup matches the grid.
        if (newConfig.smallestScreenWidthDp >= 600) {
            int spanCount = getResources().getInteger(R.integer.discovery_offer_item_per_row);
            GridLayoutManager layoutManager = (GridLayoutManager) epoxyRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                controller.setSpanCount(spanCount);
                layoutManager.setSpanCount(spanCount);
            }
        }
        // Models are rebuilt on every configuration change, whatever the screen width.
        controller.requestModelBuild();

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManagerAndSpanCount() {
        int spanCount = requireContext().getResources().getInteger(R.integer.discovery_offer_item_per_row);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        // The controller gets the span count before its span size lookup is installed on the grid.
        controller.setSpanCount(spanCount);
        gridLayoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        return gridLayoutManager;
    }

    @Override
    protected void setupToolbar(@NonNull LayoutInflater inflater, @NonNull LinearLayout root) {
        setupToolbarWithNavController(addNormalToolbar(inflater));
    }

    @Override
    public void onPause() {
        // A paused fragment gets no result; a later fetchData starts again from the stored offset.
        cancelStoreRequest();
        super.onPause();
    }

    @Override
    public void reset() {
        resetStore();
        fetchData();
    }

    @Override
    public void openStore(Store store) {
        // The chosen store is passed as the argument of the store details destination.
        StoreListFragmentDirections.ActionStoreListFragmentToStoreDetailsFragment navDirections = StoreListFragmentDirections.actionStoreListFragmentToStoreDetailsFragment();
        navDirections.setStore(store);
        NavHostFragment.findNavController(this).navigate(navDirections);
    }

    @Override
    public boolean hasMoreStoresToLoad() {
        return hasMoreStoresToLoad;
    }

    @Override
    public void loadMoreStores() {
        fetchStores();
    }
}
