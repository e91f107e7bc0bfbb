/*
 * Shows one store's details: a header with address, distance and a subscribe button, and a grid
 * fed by StoreDetailsController. onCreate reads the Store from the navigation arguments and starts
 * the catalog and offer requests; each completed non-null response is appended to the controller
 * and triggers a model rebuild. onPause cancels pending requests and onResume restarts any that
 * has neither a live request nor a loaded result. In day mode the toolbar and status bar take the
 * store's brand colours, and controller callbacks become navigation actions.
 */
package com.norvera.android.norvera.fragment.storedetail;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.Shade;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Branding;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.sdk.model.Subscription;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.impl.CatalogListRequest;
import com.norvera.android.sdk.requests.impl.OfferListRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.databinding.StoreDetailLayoutBinding;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.utils.GoogleMapsUri;
import com.norvera.android.norvera.utils.MaterialUtils;
import com.norvera.android.norvera.utils.OrderBy;
import com.norvera.android.norvera.utils.SpanUtils;
import com.norvera.android.norvera.utils.SubscriptionHelper;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsFragment extends HelperFragment implements StoreDetailsController.StoreDetailsCallback {

    /**
     * Created in onCreate and kept across view recreation; each new RecyclerView gets only its
     * adapter.
     */
    private StoreDetailsController controller;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private StoreDetailLayoutBinding layoutBinding;

    private CatalogListRequest catalogListRequest;
    private OfferListRequest offerListRequest;

    private Store store;
    private String storeId;
    private Branding branding;

    /**
     * Set once a non-null response has been passed to the controller; onResume checks them so
     * loaded data is not requested again.
     */
    private boolean catalogsLoaded;
    private boolean offersLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or with a null store, storeId and branding stay null.
        if (getArguments() != null) {
            StoreDetailsFragmentArgs args = StoreDetailsFragmentArgs.fromBundle(getArguments());
            store = args.getStore();
            if (store != null) {
                storeId = store.getId();
                branding = store.getBranding();
            }
        }

        // The controller and both fetches are created in onCreate. They outlive view recreation,
        // so the data is requested once per fragment instance, unless a pause cancels it first.
        controller = new StoreDetailsController(requireContext(), this);

        fetchCatalogs();
        fetchOffers();
    }

    private void fetchCatalogs() {
        catalogListRequest = new CatalogListRequest(new LoaderRequest.Listener<List<Catalog>>() {

            @Override
            public void onRequestIntermediate(List<Catalog> response, List<NorveRaError> errors) {
            }

            @Override
            public void onRequestComplete(List<Catalog> response, List<NorveRaError> errors) {
                // A null response is ignored and leaves catalogsLoaded false; the request field
                // stays set, so onResume retries only after a pause has cleared it.
                if (response != null) {
                    catalogsLoaded = true;
                    controller.setCatalogList(response);
                    controller.requestModelBuild();
                }
            }
        });
        // Restricted to this store, with paged catalogs always and Incito catalogs only when the
        // app supports them.
        catalogListRequest.getParameters().put("store_ids", storeId);
        List<String> publicationTypes = new ArrayList<>(2);
        publicationTypes.add(Catalog.PublicationType.PAGED.toString());
        if (App.isIncitoSupported()) {
            publicationTypes.add(Catalog.PublicationType.INCITO.toString());
        }
        catalogListRequest.setPublicationType(publicationTypes);
        addRequest(catalogListRequest);
    }

    private void fetchOffers() {
        offerListRequest = new OfferListRequest(new LoaderRequest.Listener<List<Offer>>() {

            @Override
            public void onRequestIntermediate(List<Offer> response, List<NorveRaError> errors) {
            }

            @Override
            public void onRequestComplete(List<Offer> response, List<NorveRaError> errors) {
                if (response != null) {
                    offersLoaded = true;
                    controller.setOfferList(response);
                    controller.requestModelBuild();
                }
            }
        });
        offerListRequest.getParameters().put("store_ids", storeId);
        offerListRequest.setOrderBy(OrderBy.getPopularOffersOrderParameter());
        addRequest(offerListRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks matter: a non-null request is still pending, and a true flag means the data
        // is already in the controller.
        if (catalogListRequest == null && !catalogsLoaded) {
            fetchCatalogs();
        }
        if (offerListRequest == null && !offersLoaded) {
            fetchOffers();
        }
        // Night mode keeps the default status bar; in day mode it uses the brand colours while the
        // fragment is resumed.
        if (!MaterialUtils.isNightModeOn()) {
            setStatusBarColorWithBrandColors(branding);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null resets the status bar colour on leaving.
        if (!MaterialUtils.isNightModeOn()) {
            setStatusBarColorWithBrandColors(null);
        }
        // Clearing the fields lets onResume detect cancelled requests and start them again.
        if (catalogListRequest != null) {
            catalogListRequest.cancel();
            catalogListRequest = null;
        }

        if (offerListRequest != null) {
            offerListRequest.cancel();
            offerListRequest = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before the binding is dropped because the controller, and so its
        // adapter, outlives this view.
        layoutBinding.storeRv.setAdapter(null);
        layoutBinding = null;
        super.onDestroyView();
    }

    @Override
    public void setupToolbarWithNavController(@NonNull View view, String title) {
        super.setupToolbarWithNavController(view, title);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Brand styling is skipped for stores without branding and in night mode, leaving the
        // toolbar as the super call set it up.
        if (branding != null && !MaterialUtils.isNightModeOn()) {
            MaterialColor materialColor = branding.getMaterialColor();
            toolbar.setBackgroundColor(materialColor.getColor(Shade.Shade500).getValue());
            toolbar.setTitleTextColor(materialColor.getPrimaryText());
            Drawable navIcon = toolbar.getNavigationIcon();
            if (navIcon != null) {
                navIcon.setColorFilter(materialColor.getPrimaryText(), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_detail_layout, container, false);
        layoutBinding = StoreDetailLayoutBinding.bind(view);

        setupToolbarWithNavController(view, (branding != null ? branding.getName() : ""));

        // Requires a non-null store from the arguments, as it is read here without a check.
        layoutBinding.storeHeader.vStoreHeaderInfo.tvStoreHeaderStreet.setText(store.getStreet());
        layoutBinding.storeHeader.vStoreHeaderInfo.tvStoreHeaderZipcode.setText(String.format("%s %s", store.getZipcode(), store.getCity()));
        layoutBinding.storeHeader.vStoreHeaderInfo.tvStoreHeaderDistance.setText(SpanUtils.getDistanceMarker(requireContext(), store));


        Subscription storeSubscription = App.getInstance().getSubscriptionService().getSubscription(store.getDealerId());

        // The subscription is looked up by dealer id; the subscribe row and its message are hidden
        // when it is already active.
        layoutBinding.storeHeader.llSubscribe.setVisibility(storeSubscription.isSubscribed() ? View.GONE : View.VISIBLE);
        layoutBinding.storeHeader.llSubscribe.setOnClickListener(this::subscribe);
        layoutBinding.storeHeader.tvMessage.setVisibility(storeSubscription.isSubscribed() ? View.GONE : View.VISIBLE);
        layoutBinding.storeHeader.vStoreHeaderInfo.getRoot().setOnClickListener(this::onAddressClick);

        // The same span count goes to the controller and the layout manager, and the controller's
        // lookup sets how many spans each model takes, such as the header with NumItemsInGridRow.
        int spanCount = requireContext().getResources().getInteger(R.integer.discovery_offer_item_per_row);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        controller.setSpanCount(spanCount);
        gridLayoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        layoutBinding.storeRv.setLayoutManager(gridLayoutManager);
        layoutBinding.storeRv.setAdapter(controller.getAdapter());

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The span count is re-read only when the smallest width is at least 600dp; smaller
        // screens keep the count from onCreateView. The model rebuild runs in every case.
        if (newConfig.smallestScreenWidthDp >= 600) {
            int spanCount = getResources().getInteger(R.integer.discovery_offer_item_per_row);
            GridLayoutManager layoutManager = (GridLayoutManager) layoutBinding.storeRv.getLayoutManager();
            if (layoutManager != null) {
                controller.setSpanCount(spanCount);
                layoutManager.setSpanCount(spanCount);
            }
        }

        controller.requestModelBuild();
        super.onConfigurationChanged(newConfig);
    }

    private void onAddressClick(View view) {
        if (store != null) {
            Uri directionsTo = GoogleMapsUri.getDirectionsTo(store);
            Intent intent = new Intent(Intent.ACTION_VIEW, directionsTo);
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        }
    }

    private void subscribe(View view) {
        if (store != null) {
            new SubscriptionHelper(this, store).toggle();

            // The toggle runs first; the subscribe views are hidden only when a user is logged in
            // and otherwise stay visible.
            if (NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn()) {
                layoutBinding.storeHeader.tvMessage.setVisibility(View.GONE);
                layoutBinding.storeHeader.llSubscribe.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void openCatalog(Catalog catalog) {
        // Try to get catalog page from the database
        int catalogPage = EtaDb.getInstance().getCatalogPage((catalog.isOnlyIncito() ? catalog.getIncitoId() : catalog.getId()));

        // Incito-only catalogs look up their page by Incito id and open in the Incito screen;
        // others use the catalog id and open in the paged publication screen.
        if (catalog.isOnlyIncito()) {
            StoreDetailsFragmentDirections.ActionStoreDetailsFragmentToIncitoFragment actionStoreDetailsFragmentToIncitoFragment = StoreDetailsFragmentDirections.actionStoreDetailsFragmentToIncitoFragment();
            actionStoreDetailsFragmentToIncitoFragment.setCatalog(catalog);
            actionStoreDetailsFragmentToIncitoFragment.setPage(catalogPage);
            NavHostFragment.findNavController(this).navigate(actionStoreDetailsFragmentToIncitoFragment);
        } else {
            StoreDetailsFragmentDirections.ActionStoreDetailsFragmentToPublicationFragment action = StoreDetailsFragmentDirections.actionStoreDetailsFragmentToPublicationFragment();
            action.setCatalog(catalog);
            action.setPage(catalogPage);
            NavHostFragment.findNavController(this).navigate(action);
        }
    }

    @Override
    public void onOfferClick(Offer offer) {
        StoreDetailsFragmentDirections.ActionStoreDetailsFragmentToOfferDetailsFragment actionStoreDetailsFragmentToOfferDetailsFragment = StoreDetailsFragmentDirections.actionStoreDetailsFragmentToOfferDetailsFragment();
        actionStoreDetailsFragmentToOfferDetailsFragment.setOffer(offer);
        NavHostFragment.findNavController(this).navigate(actionStoreDetailsFragmentToOfferDetailsFragment);
    }

    /**
     * Long presses on offers do nothing on this screen.
     */
    @Override
    public void onOfferLongClick(Offer offer) {

    }

    @Override
    public void loadMoreOffers() {

    }

    /**
     * No further offers are loaded here; the full list is reached through seeAllOffers.
     */
    @Override
    public boolean hasMoreOffersToLoad() {
        return false;
    }

    @Override
    public void seeAllOffers() {
        StoreDetailsFragmentDirections.ActionStoreDetailsFragmentToOffersFragment actionStoreDetailsFragmentToOffersFragment = StoreDetailsFragmentDirections.actionStoreDetailsFragmentToOffersFragment();
        // The offers screen receives only the store id, which is null when the fragment had no
        // store.
        actionStoreDetailsFragmentToOffersFragment.setStoreId(storeId);
        NavHostFragment.findNavController(this).navigate(actionStoreDetailsFragmentToOffersFragment);
    }
}
