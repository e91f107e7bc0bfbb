/*
 * Shows the search results for one query in three sections (catalogs, stores and offers), each
 * fetched by its own request whose listener passes results to a SearchResultController that builds
 * the grid. The query comes from the fragment arguments and is read once in onCreate. reset clears
 * all three sections and the offer paging state, then fetches again; it runs on location and retry
 * updates from the activity's SharedViewModel. Offers are paged through offerOffset, and the
 * controller asks for more through hasMoreOffersToLoad and loadMoreOffers. Offer ids are collected
 * under event6Lock until the first offer click, which tracks them once and stops the collection.
 */
package com.norvera.android.norvera.search;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.eventskit.AnonymousEvent;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.impl.CatalogListRequest;
import com.norvera.android.sdk.requests.impl.OfferListRequest;
import com.norvera.android.sdk.requests.impl.StoreListRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.BaseEpoxyRVFragment;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;
import com.norvera.android.norvera.tracking.SgnEventFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results
 */
public class SearchResultFragment extends
        BaseEpoxyRVFragment<SearchResultController>
        implements SearchResultController.SearchResultCallbacks {

    /**
     * Log tag used when a request listener receives errors.
     */
    public static final String TAG = SearchResultFragment.class.getSimpleName();

    /**
     * Search text from the "query" argument, or empty when the fragment has no arguments; it is
     * sent as the "query" parameter of all three requests and in the tracking events.
     */
    private String query;
    /**
     * Set by each offer response and true only when that page was as long as the request limit;
     * resetOffer sets it back to true.
     */
    private boolean hasMoreOffersToLoad = true;

    /**
     * The latest request of each kind, kept so it can be cancelled before a new fetch and on
     * pause.
     */
    private CatalogListRequest catalogListRequest;
    private StoreListRequest storeListRequest;
    private OfferListRequest offerListRequest;

    /**
     * Listeners of the latest requests; errorsInRequests and allListenersAreDone read their state,
     * and each fetch replaces the matching listener.
     */
    private DataListener<List<Catalog>> catalogListener;
    private DataListener<List<Store>> storeListener;
    private DataListener<List<Offer>> offerListener;

    /**
     * Number of offers received so far, used as the offset of the next offer request; an empty
     * page after earlier pages sets it back to 0.
     */
    private int offerOffset = 0;

    // event 6
    private List<String> offers_ids = new ArrayList<>();
    /**
     * While true, the ids of every received offer page are appended to offers_ids in arrival
     * order; the first offer click sets it false and clears the list, so the click event is built
     * at most once per fragment instance.
     */
    private boolean sendEvent6 = true;
    /**
     * Guards offers_ids and sendEvent6, which are used both by the offer listener and by
     * onOfferClick.
     */
    private final Object event6Lock = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createView = super.onCreateView(inflater, container, savedInstanceState);

        // manual management
        swipeRefreshLayout.setOnRefreshListener(null);
        // Pull-to-refresh is turned off, so new data comes only through reset and paging.
        swipeRefreshLayout.setEnabled(false);

        // customize padding
        int paddingCard = getResources().getDimensionPixelSize(R.dimen.discovery_vertical_padding);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.discovery_vertical_padding);
        // Top and bottom both use discovery_vertical_padding, with no horizontal padding.
        epoxyRecyclerView.setPadding(0, paddingCard, 0, paddingBottom);

        return createView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Missing arguments give an empty query rather than null, and the requests and tracking
        // then send that empty string as is.
        query = getArguments() != null ? getArguments().getString("query") : "";
        super.onCreate(savedInstanceState);
        // The controller must exist before the fetches below, because their listeners call it when
        // results arrive.
        controller = new SearchResultController(getContext(), this);

        /*
         * fetch data
         */
        fetchCatalogs();
        fetchStores();
        // Each fetch fills only its own section of the controller, so the three results do not
        // depend on one another.
        fetchOffers();

        /*
         * Connect to app shared viewmodel
         */
        SharedViewModel model = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // Both observers call reset, which clears every section and the paging offset before
        // fetching again and scrolling to the top.
        model.getLocation().observe(this, s -> reset());  // fetch new data when location updates
        model.getRetry().observe(this, s -> reset());     // try to fetch data again

        model.getActiveSection().observe(this, integer -> {
            // when the active section is no longer section 2
            if (integer != 2) {
                sendEvent9();
            }
        });

        // track the search
        SgnEventFactory.searched(query).track();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking is sent on every resume, while the search event in onCreate is sent once
        // per fragment creation.
        SgnEventFactory.analyticsEventScreenOpened("search-results").track();
    }

    @Override
    protected void setupToolbar(LayoutInflater inflater, LinearLayout appbar) {
        // no toolbar in this fragment
    }

    @Override
    protected void setEmptyStateFragment() {
        // The empty state is built with the current query.
        emptyStateFragment = EmptySearchFragment.newInstance(query);
    }

    @Override
    protected boolean errorsInRequests() {
        // True only when all three listeners exist and each reports an error, so one failing
        // section alone does not count.
        return catalogListener != null && catalogListener.getError()
                && offerListener != null && offerListener.getError()
                && storeListener != null && storeListener.getError();
    }

    @Override
    public void fetchData() {
        // The base fetch runs first, then the three requests; each fetch cancels its older request
        // of the same kind before sending a new one.
        super.fetchData();
        fetchStores();
        fetchCatalogs();
        fetchOffers();
    }

    /*
     * Cancel all request on pause
     */
    @Override
    public void onPause() {
        // Pending requests are cancelled on pause, and nothing in onResume restarts them, so data
        // comes back only through later fetches such as reset or paging.
        cancelCatalogRequest();
        cancelStoreRequest();
        cancelOfferRequest();

        // whenever the user leaves this fragment but doesn't switch section
        sendEvent9();

        super.onPause();
    }

    /**
     * Update the span count when the configuration changes on large screens
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only screens whose smallest width is at least 600dp reread the per-row count; smaller
        // screens keep the count set when the layout manager was created.
        if (newConfig.smallestScreenWidthDp >= 600) {
            int spanCount = getResources().getInteger(R.integer.discovery_offer_item_per_row);
            GridLayoutManager layoutManager = (GridLayoutManager) epoxyRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                // The controller and the layout manager get the same span count so the
                // controller's span sizes match the grid.
                controller.setSpanCount(spanCount);
                layoutManager.setSpanCount(spanCount);
            }
        }
        // A model build runs on every configuration change, even when the span count is unchanged.
        controller.requestModelBuild();

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void reset() {
        // Clearing happens before fetchData so stale lists and the old offset do not mix with new
        // results; resetOffer sets offerOffset back to 0, so the first page is fetched again.
        resetCatalog();
        resetStore();
        resetOffer();
        fetchData();
        scrollToTop();
    }

    /**
     * Create a new instance of this fragment using the provided parameters.
     *
     * @param query the search query
     * @return A new instance of fragment.
     */
    public static SearchResultFragment newInstance(String query) {
        // Stores the query under the "query" key that onCreate reads back.
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * FETCH CATALOG
     */

    private void cancelCatalogRequest() {
        if (catalogListRequest != null) {
            catalogListRequest.cancel();
        }
    }

    private void fetchCatalogs() {
        // Cancels any older catalog request so that it does not stay pending beside the new one.
        cancelCatalogRequest();
        catalogListener = new DataListener<List<Catalog>>() {
            @Override
            public void onResult(List<Catalog> catalogs, List<NorveRaError> errors) {
                // A non-null list takes priority over errors: an empty list clears the catalog
                // section and a non-empty one goes to setCatalogList; errors are logged and
                // flagged only when no list came back.
                if (catalogs != null) {
                    if (catalogs.isEmpty()) {
                        controller.clearCatalogList();
                    } else {
                        controller.setCatalogList(catalogs);
                    }
                } else if (errors != null) {
                    SgnLog.e(TAG, errors.toString());
                    setError(true);
                }
            }
        };
        // The order keys, the cache bypass and loadStore_2 are passed to the request as given.
        catalogListRequest = new CatalogListRequest("/v2/catalogs/search", catalogListener);
        catalogListRequest.getParameters().put("query", query);
        catalogListRequest.setOrderBy(new String[]{"-publication_date", "distance"});
        catalogListRequest.setIgnoreCache(true);
        catalogListRequest.loadStore_2(true);
        // PAGED is always requested, and INCITO is added only when App.isIncitoSupported(), so the
        // list holds one or two types.
        List<String> types = new ArrayList<>(2);
        types.add(Catalog.PublicationType.PAGED.toString());
        if (App.isIncitoSupported()) {
            types.add(Catalog.PublicationType.INCITO.toString());
        }
        catalogListRequest.setPublicationType(types);
        addRequest(catalogListRequest);
    }

    private void resetCatalog() {
        controller.clearCatalogList();
    }

    /*
     * FETCH STORE
     */

    private void cancelStoreRequest() {
        if (storeListRequest != null) {
            storeListRequest.cancel();
        }
    }

    private void fetchStores() {
        cancelStoreRequest();
        storeListener = new DataListener<List<Store>>() {
            @Override
            public void onResult(List<Store> stores, List<NorveRaError> errors) {
                // Same handling as for catalogs: an empty list clears the store section, a
                // non-empty one is handed over, and errors count only when no list came back.
                if (stores != null) {
                    if (stores.isEmpty()) {
                        controller.clearStoreList();
                    } else {
                        controller.setStoreList(stores);
                    }
                } else if (errors != null) {
                    SgnLog.e(TAG, errors.toString());
                    setError(true);
                }
            }
        };
        storeListRequest = new StoreListRequest("/v2/stores/search", storeListener);
        storeListRequest.getParameters().put("query", query);
        // Stores are ordered by distance first, then by dealer.
        storeListRequest.setOrderBy(new String[]{"distance", "dealer"});

        addRequest(storeListRequest);
    }

    private void resetStore() {
        controller.clearStoreList();
    }

    /**
     * Request the next page of offers matching the query, starting at the current offset.
     */
    private void fetchOffers() {
        cancelOfferRequest();

        offerListener = new DataListener<List<Offer>>() {
            @Override
            public void onResult(List<Offer> offers, List<NorveRaError> errors) {
                if (offers != null) {
                    if (offers.isEmpty()) {
                        // An empty page after earlier pages (offset above 0) leaves the shown
                        // offers in place and only resets the offset; an empty first page clears
                        // the offer section.
                        if (offerOffset > 0) {
                            offerOffset = 0;
                        } else {
                            controller.clearOfferList();
                        }
                    } else {

                        // Each non-empty page goes to setOfferList, including later pages
                        // requested through loadMoreOffers.
                        controller.setOfferList(offers);

                        // save all offers id for event 6
                        synchronized (event6Lock) {
                            // Ids are collected only until the first offer click sets sendEvent6
                            // to false.
                            if (sendEvent6) {
                                for (Offer offer : offers) {
                                    offers_ids.add(offer.getId());
                                }
                            }
                        }

                    }
                    // A page shorter than the request limit marks the end. For example, with a
                    // limit of 24, two full pages raise offerOffset to 48 and keep paging on, and
                    // a page of 10 sets hasMoreOffersToLoad to false and the offset to 58. An
                    // empty page also sets it false, because 0 can only equal a limit of 0.
                    hasMoreOffersToLoad = offers.size() == offerListRequest.getLimit();
                    offerOffset += offers.size();
                } else if (errors != null) {
                    // Errors are considered only when no offer list came back.
                    SgnLog.e(TAG, errors.toString());
                    setError(true);
                }
            }
        };
        offerListRequest = new OfferListRequest("/v2/offers/search", offerListener);
        offerListRequest.getParameters().put("query", query);

        // The offset is fixed when the request is built, so each call asks for the page that
        // follows the offers received so far.
        offerListRequest.setOffset(offerOffset);

        addRequest(offerListRequest);
    }

    private void cancelOfferRequest() {
        if (offerListRequest != null) {
            offerListRequest.cancel();
        }
    }

    private void resetOffer() {
        // Returns offer paging to its state before any offers were fetched.
        hasMoreOffersToLoad = true;
        offerOffset = 0;
        controller.clearOfferList();
    }

    @Override
    protected boolean allListenersAreDone() {
        // True only when all three listeners exist and each has finished.
        return catalogListener != null && catalogListener.isDone()
                && storeListener != null && storeListener.isDone()
                && offerListener != null && offerListener.isDone();
    }

    private void scrollToTop() {
        epoxyRecyclerView.scrollToPosition(0);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManagerAndSpanCount() {
        int spanCount = requireContext().getResources()
                .getInteger(R.integer.discovery_offer_item_per_row);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // The controller gets the same span count, and the lookup from the controller lets each
        // model set how many columns it spans.
        controller.setSpanCount(spanCount);
        // use the controller's span sizes for the grid
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        return layoutManager;
    }

    // event 9
    private synchronized void sendEvent9() {
    }

    /*
     * CALLBACKS FROM CONTROLLER
     */

    @Override
    public void openCatalog(final Catalog catalog) {
        // Looks up a page for the catalog, keyed by the Incito id when the catalog is Incito-only
        // and by the catalog id otherwise.
        int page = EtaDb.getInstance().getCatalogPage(
                catalog.isOnlyIncito() ? catalog.getIncitoId() : catalog.getId());
        // For a page of -1 the controller rebuilds its models after 500 ms; the -1 is still passed
        // on as the "page" argument.
        if (page == -1) {
            controller.requestDelayedModelBuild(500);
        }

        // event 9
        sendEvent9();

        // open catalog
        Bundle args = new Bundle();
        // Incito-only catalogs open the Incito destination and all others open the publication
        // destination.
        args.putSerializable("destination",
                catalog.isOnlyIncito() ? NestedGraphEntryFragment.InternalDestination.INCITO_FRAGMENT : NestedGraphEntryFragment.InternalDestination.PUBLICATION_FRAGMENT);
        args.putParcelable("catalog", catalog);
        args.putInt("page", page);

        final NavController navController = NavHostFragment.findNavController(this);
        // Every open action navigates to the same shared_nested_graph, and the "destination"
        // argument selects the screen.
        navController.navigate(R.id.shared_nested_graph, args);
    }

    @Override
    public void openStore(final Store store) {
        // event 9
        sendEvent9();

        Bundle args = new Bundle();
        args.putSerializable("destination",
                NestedGraphEntryFragment.InternalDestination.STORE_DETAILS_FRAGMENT);
        args.putParcelable("store", store);

        final NavController navController = NavHostFragment.findNavController(this);
        navController.navigate(R.id.shared_nested_graph, args);
    }

    @Override
    public void onOfferClick(Offer offer) {
        // track the interaction with the search result
        SgnEventFactory.searchToInteraction(query, offer.getId()).track();

        // event 9
        sendEvent9();

        // event 6
        AnonymousEvent event6 = null;
        synchronized (event6Lock) {
            if (sendEvent6) {
                // A null id is searched as the empty string.
                int index = offers_ids.indexOf(offer.getId() != null ? offer.getId() : "");
                if (index != -1) {
                    // The event gets the ids listed before the clicked offer, capped at 100: a
                    // click on the offer at index 3 sends ids 0 to 2, and a click on index 150
                    // sends the first 100.
                    event6 = SgnEventFactory.firstOfferClickedAfterSearch(
                            query, offer.getId(),
                            offers_ids.subList(0, Math.min(index, 100)));
                }
                // Runs whether or not the offer was found, so only the first click after the
                // search can produce the event.
                sendEvent6 = false;
                offers_ids.clear();
            }
        }
        // The event is tracked after the lock is released.
        if (event6 != null) {
            event6.track();
        }

        // open offer
        Bundle args = new Bundle();
        args.putSerializable("destination",
                NestedGraphEntryFragment.InternalDestination.OFFERS_DETAILS_FRAGMENT);
        args.putParcelable("offer", offer);
        // The id is passed both inside the offer parcel and as a separate "offerId" string.
        args.putString("offerId", offer.getId());

        final NavController navController = NavHostFragment.findNavController(this);
        navController.navigate(R.id.shared_nested_graph, args);
    }

    @Override
    public void onOfferLongClick(Offer offer) {
        // track the interaction with the search result
        SgnEventFactory.searchToInteraction(query, offer.getId()).track();

        // A long click tracks the interaction and posts an AddOfferEvent on SgnBus instead of
        // navigating.
        AddOfferEvent addOfferEvent = new AddOfferEvent(offer);
        SgnBus.getInstance().post(addOfferEvent);
    }

    @Override
    public boolean hasMoreOffersToLoad() {
        // The controller reads this flag to decide whether to ask for more offers.
        return hasMoreOffersToLoad;
    }

    @Override
    public void loadMoreOffers() {
        // fetchOffers uses the current offerOffset, so this requests the next page; it also
        // cancels any unfinished offer request first.
        fetchOffers();
    }

}
