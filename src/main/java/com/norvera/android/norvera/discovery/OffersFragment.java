/*
 * Shows a paged grid of offers: popular ones, optionally limited to one store, or those of a
 * single catalog passed in the fragment arguments. The fragment holds the paging state, which is
 * the offset of the next page and whether more may exist. It keeps one request in flight,
 * cancelling any earlier one. Results go to OffersController, whose loader row calls
 * loadMoreOffers for the next page; reset clears the list and the offset before fetching again.
 */
package com.norvera.android.norvera.discovery;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.impl.OfferListRequest;
import com.norvera.android.norvera.BaseEpoxyRVFragment;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.utils.OrderBy;

import java.util.List;

public class OffersFragment extends BaseEpoxyRVFragment<OffersController> implements OffersController.OffersCallbacks {

    public final static String TAG = OffersFragment.class.getSimpleName();

    private Catalog catalog;
    private String storeId;

    /**
     * Number of offers received so far, used as the next request's offset.
     */
    private int offerOffset = 0;
    /**
     * Starts true so the loader row can appear before the first page returns; it is then set from
     * each page's size.
     */
    private boolean hasMoreOffersToLoad = true;
    private DataListener<List<Offer>> offerListener;
    private OfferListRequest offerListRequest;

    private void fetchOffers() {
        // Cancelling first keeps a single request in flight; the new fetch replaces the previous
        // one.
        cancelOfferRequest();

        offerListener = new DataListener<List<Offer>>() {
            @Override
            public void onResult(List<Offer> result, List<NorveRaError> errors) {
                if (result != null) {
                    // An empty page after earlier pages rewinds the offset to 0 without touching
                    // the list; an empty first page clears any offers held.
                    if (result.isEmpty()) {
                        if (offerOffset > 0) {
                            offerOffset = 0;
                        } else {
                            controller.clearOfferList();
                        }
                    } else {
                        controller.setOfferList(result);
                    }
                    // A full page means more may exist. With a limit of 20, a page of 20 moves the
                    // offset from 0 to 20 and keeps paging on; a following page of 7 moves it to
                    // 27 and turns paging off.
                    hasMoreOffersToLoad = result.size() == offerListRequest.getLimit();
                    offerOffset = offerOffset + result.size();

                } else if (errors != null){
                    SgnLog.e(TAG, errors.toString());
                }
            }
        };

        offerListRequest = new OfferListRequest(offerListener);
        // The cache is bypassed on every fetch.
        offerListRequest.setIgnoreCache(true);
        offerListRequest.setOffset(offerOffset);

        // Popular offers (optionally for one store), or the offers of one catalog
        if (catalog == null) {
            offerListRequest.setOrderBy(OrderBy.getPopularOffersOrderParameter());
            if (storeId != null) {
                offerListRequest.getParameters().put("store_ids",storeId);
            }
        } else {
            offerListRequest.setOrderBy(OrderBy.getOfferListOrder());
            offerListRequest.loadStore(true);
            offerListRequest.getParameters().put("catalog_ids", catalog.getId());
        }
        addRequest(offerListRequest);
    }

    private void cancelOfferRequest() {
        if (offerListRequest != null) {offerListRequest.cancel();}
    }

    private void resetOffer() {
        hasMoreOffersToLoad = true;
        offerOffset = 0;
        controller.clearOfferList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both filters stay null, which selects popular offers from all stores.
        if (getArguments() != null){
            catalog = OffersFragmentArgs.fromBundle(getArguments()).getCatalog();
            storeId = OffersFragmentArgs.fromBundle(getArguments()).getStoreId();
        }

        // The controller must exist before the first fetch because the result listener writes into
        // it.
        controller = new OffersController(requireContext(), this);
        fetchOffers();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        epoxyRecyclerView.setPadding(
                0,
                getResources().getDimensionPixelSize(R.dimen.discovery_vertical_padding),
                getResources().getDimensionPixelSize(R.dimen.discovery_horizontal_padding),
                getResources().getDimensionPixelSize(R.dimen.discovery_vertical_padding));

        return v;
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        fetchOffers();
    }

    @Override
    protected boolean allListenersAreDone() {
        // Reports not done until a fetch has created a listener and that listener has finished.
        return offerListener != null && offerListener.isDone();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The span count is updated only when the smallest screen width is at least 600dp.
        // Controller and layout manager get the same count so that span lookups match the grid.
        if (newConfig.smallestScreenWidthDp >= 600) {
            int spanCount = getResources().getInteger(R.integer.discovery_offer_item_per_row);
            GridLayoutManager layoutManager = ((GridLayoutManager) epoxyRecyclerView.getLayoutManager());
            if (layoutManager != null) {
                controller.setSpanCount(spanCount);
                layoutManager.setSpanCount(spanCount);
            }
        }
        // The model rebuild runs on every configuration change, whatever the width.
        controller.requestModelBuild();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManagerAndSpanCount() {
        int spanCount = requireContext().getResources().getInteger(R.integer.discovery_offer_item_per_row);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // The controller gets the span count before its lookup is attached, so span sizes are
        // computed against the grid's count.
        controller.setSpanCount(spanCount);
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        return layoutManager;
    }

    @Override
    protected void setupToolbar(@NonNull LayoutInflater inflater, @NonNull LinearLayout appBarLayout) {
        setupToolbarWithNavController(addNormalToolbar(inflater));
    }

    @Override
    public void onPause() {
        // A pending page is dropped while paused; the offset and the list are kept.
        cancelOfferRequest();
        super.onPause();
    }

    @Override
    public void reset() {
        // Order matters: the state is cleared first so the fetch that follows starts at offset 0.
        resetOffer();
        fetchData();
    }

    @Override
    public void onOfferClick(Offer offer) {
        // Passes the tapped offer as an argument to the details screen.
        OffersFragmentDirections.ActionPopularOffersFragmentToOfferDetailsFragment action = OffersFragmentDirections.actionPopularOffersFragmentToOfferDetailsFragment();
        action.setOffer(offer);
        navigateSafe(action, R.id.offersFragment);
    }

    @Override
    public void onOfferLongClick(Offer offer) {
        // A long press posts the offer on the shared event bus instead of navigating.
        AddOfferEvent event = new AddOfferEvent(offer);
        SgnBus.getInstance().post(event);
    }

    @Override
    public boolean hasMoreOffersToLoad() {
        return hasMoreOffersToLoad;
    }

    @Override
    public void loadMoreOffers() {
        // Fetches from the current offset, appending the next page to the controller's list.
        fetchOffers();
    }
}
