/*
 * Runs an offer search for the query in the navigation arguments, pages the results into a
 * FindOfferController grid, and hands a chosen offer back to the previous screen. onCreate reads
 * the arguments, builds the controller and starts the first fetch. Each fetch cancels the pending
 * request and sends a new OfferListRequest at the current offset. That request's listener updates
 * the controller, the offset and the more-offers flag. The controller calls back into this
 * fragment for clicks, adding and loading more. Choosing an offer stores it in the activity-scoped
 * SharedViewModel when editing is allowed, then navigates up.
 */
package com.norvera.android.norvera.plan;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.impl.OfferListRequest;
import com.norvera.android.norvera.BaseEpoxyRVFragment;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;
import com.norvera.android.norvera.tracking.SgnEventFactory;

import java.util.List;

public class FindOfferFragment extends BaseEpoxyRVFragment<FindOfferController> implements FindOfferController.FindOfferCallbacks {

    public static final String TAG = FindOfferFragment.class.getSimpleName();
    private String query;
    private boolean canEdit;
    /**
     * The latest request, kept so the next fetch or onPause can cancel it.
     */
    private OfferListRequest offerListRequest;
    /**
     * Starts true so the first page is requested. Each result then sets it to whether a full page
     * came back.
     */
    private boolean hasMoreOffersToLoad = true;
    /**
     * Count of offers received so far, sent as the next request's offset. For example, with a
     * limit of 20, two full pages leave it at 40.
     */
    private int offerOffset = 0;
    private DataListener<List<Offer>> offerListener;
    private SharedViewModel sharedViewModel;

    private void fetchOffers() {
        // Cancelling first means this fragment has at most one search request outstanding.
        cancelOfferRequest();
        offerListener = new BaseEpoxyRVFragment<FindOfferController>.DataListener<List<Offer>>() {

            @Override
            public void onResult(List<Offer> value, List<NorveRaError> errors) {
                if (value != null) {
                    // An empty page after earlier results resets the offset to zero and keeps the
                    // list. An empty first page clears the list.
                    if (value.isEmpty()) {
                        if (offerOffset > 0) {
                            offerOffset = 0;
                        } else {
                            controller.clearOfferList();
                        }
                    } else {
                        controller.setOfferList(value);
                    }
                    // For example, with a limit of 20, a page of 20 keeps paging on. A page of 7
                    // sets this false, so the next model build leaves out the load-more model.
                    hasMoreOffersToLoad = value.size() == offerListRequest.getLimit();
                    offerOffset += value.size();
                } else if (errors != null) {
                    SgnLog.e(TAG, errors.toString());
                }
            }

        };
        offerListRequest = new OfferListRequest("/v2/offers/search", offerListener);
        offerListRequest.getParameters().put("query", query);
        // The offset is whatever the previous result left, or zero after resetOffer.
        offerListRequest.setOffset(offerOffset);
        addRequest(offerListRequest);
    }

    private void cancelOfferRequest() {
        if (offerListRequest != null) {
            offerListRequest.cancel();
        }
    }

    private void resetOffer() {
        // Puts paging back to its starting state. reset calls this before fetching, so the request
        // starts at offset zero with an empty grid.
        offerOffset = 0;
        hasMoreOffersToLoad = true;
        controller.clearOfferList();
    }

    private void scrollToTop() {
        epoxyRecyclerView.scrollToPosition(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Equal top and bottom padding, and none at the sides.
        epoxyRecyclerView.setPadding(
                0,
                getResources().getDimensionPixelSize(R.dimen.discovery_vertical_padding),
                0,
                getResources().getDimensionPixelSize(R.dimen.discovery_vertical_padding));
        return v;
    }

    @Override
    protected void setupToolbar(@NonNull LayoutInflater inflater, @NonNull LinearLayout rootLayout) {
        setupToolbarWithNavController(addNormalToolbar(inflater), query);
    }

    @Override
    protected void setEmptyStateFragment() {
        this.emptyStateFragment = FindOfferEmptyFragment.newInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, query stays null and canEdit stays false. With arguments, fromBundle
        // throws if query is missing or null.
        if (getArguments() != null) {
            query = FindOfferFragmentArgs.fromBundle(getArguments()).getQuery();
            canEdit = FindOfferFragmentArgs.fromBundle(getArguments()).getCanEdit();
        }
        // The controller is built before the first fetch because the result listener writes into
        // it.
        controller = new FindOfferController(getContext(), this, canEdit);
        fetchOffers();
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // The observer follows the fragment's lifecycle rather than its view's. Any offer it
        // receives navigates up, whatever its value.
        sharedViewModel.getOfferAttachedToItem().observe(this, offer -> {
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigateUp();
        });
        // One search event is tracked per onCreate, carrying the query.
        SgnEventFactory.searched(query).track();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        fetchOffers();
    }

    @Override
    public void onPause() {
        // The pending request is cancelled on pause, and nothing here restarts it on resume.
        cancelOfferRequest();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The span count changes only when the smallest width is at least 600dp. Models are
        // rebuilt in every case.
        if (newConfig.smallestScreenWidthDp >= 600) {
            int noOfSpans = getResources().getInteger(R.integer.discovery_offer_item_per_row);
            // The cast relies on setLayoutManagerAndSpanCount having installed a
            // GridLayoutManager.
            GridLayoutManager layoutManager = (GridLayoutManager) epoxyRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                controller.setSpanCount(noOfSpans);
                layoutManager.setSpanCount(noOfSpans);
            }
        }
        controller.requestModelBuild();

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void reset() {
        // The order matters: clear the state, fetch from offset zero, then scroll to the top of
        // the emptied grid.
        resetOffer();
        fetchData();
        scrollToTop();
    }

    @Override
    protected boolean allListenersAreDone() {
        // Stays false until a fetch has created a listener and that listener reports done.
        return offerListener != null && offerListener.isDone();
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManagerAndSpanCount() {
        int spanCount = requireContext().getResources().getInteger(R.integer.discovery_offer_item_per_row);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // The controller and the layout manager get the same span count, so the controller's span
        // size lookup agrees with the grid.
        controller.setSpanCount(spanCount);
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        return layoutManager;
    }

    @Override
    public void onOfferClick(Offer o) {
        NavController navController = NavHostFragment.findNavController(this);
        FindOfferFragmentDirections.ActionFindOfferFragmentToSharedNestedGraph action = FindOfferFragmentDirections.actionFindOfferFragmentToSharedNestedGraph();
        action.setDestination(NestedGraphEntryFragment.InternalDestination.OFFERS_DETAILS_FRAGMENT);
        action.setOffer(o);
        action.setOfferId(o.getId());
        action.setCreateNewItem(false);
        navController.navigate(action);
    }

    @Override
    public void onOfferLongClick(Offer offer) {
        // A long click takes the same path as the add shortcut.
        addToShoppinglist(offer);
    }

    @Override
    public boolean hasMoreOffersToLoad() {
        return hasMoreOffersToLoad;
    }

    @Override
    public void loadMoreOffers() {
        fetchOffers();
    }

    @Override
    public void addToShoppinglist(Offer o) {
        // The offer is handed to SharedViewModel only when editing is allowed. Navigating up
        // happens either way.
        if (canEdit) {
            sharedViewModel.setFindOfferResult(o);
        }
        NavController navController = NavHostFragment.findNavController(this);
        navController.navigateUp();
    }
}
