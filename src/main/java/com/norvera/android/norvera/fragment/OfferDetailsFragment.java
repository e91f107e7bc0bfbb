/*
 * Shows one offer in full: its image, heading, prices, validity, a map of stores that carry it,
 * and a grid of suggested offers. The offer comes either as a navigation argument or, if only its
 * id was passed, from an OfferRequest started in onStart. Stores and suggestions are fetched in
 * parallel with it. The map, the store list and the offer's data each arrive in their own order,
 * so StoreMapController.cluster is called after each one and draws only once all three are ready.
 * ToolbarColorAnimator follows the collapsing app bar to fade the image out and the toolbar title
 * in.
 */
package com.norvera.android.norvera.fragment;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Branding;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.impl.OfferListRequest;
import com.norvera.android.sdk.requests.impl.OfferRequest;
import com.norvera.android.sdk.requests.impl.StoreListRequest;
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.databinding.FragmentOfferDetailsBinding;
import com.norvera.android.norvera.discovery.OffersController;
import com.norvera.android.norvera.drawable.TextDrawable;
import com.norvera.android.norvera.map.StoreClusterItem;
import com.norvera.android.norvera.map.StoreClusterRenderer;
import com.norvera.android.norvera.pagedpublication.SimpleAnimatorListener;
import com.norvera.android.norvera.tracking.SgnEventFactory;
import com.norvera.android.norvera.typefaces.FontAwesome;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.Icon;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.norvera.utils.MapAnimator;
import com.norvera.android.norvera.utils.MapUtils;
import com.norvera.android.norvera.utils.NavigationHelper;
import com.norvera.android.norvera.utils.OfferFormatter;
import com.norvera.android.norvera.utils.TouchSupportMapFragment;
import com.norvera.android.utils.ColorUtils;
import com.norvera.android.utils.NumberUtils;
import com.norvera.android.utils.ViewUtils;
import com.norvera.android.utils.log.L;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as the OffersController callback for the suggestion grid and as the toolbar menu listener;
 * the menu item ids 100, 200 and 300 set in buildMenu are the ones onMenuItemClick switches on.
 */
public class OfferDetailsFragment extends HelperFragment
    implements OffersController.OffersCallbacks, Toolbar.OnMenuItemClickListener {

  public static final String TAG = OfferDetailsFragment.class.getSimpleName();

  /**
   * Receives the GoogleMap asynchronously and owns the clustering of store markers on it.
   */
  private StoreMapController storeMapController = new StoreMapController();
  /**
   * Maximum number of stores requested for the map, read from a resource integer in onCreate.
   */
  private int storeOnMap;
  private Offer offer;
  private String offerId;
  /**
   * Picks what the fab does: false hands the offer back to the previous screen, true posts an
   * AddOfferEvent.
   */
  private boolean createNewItem;
  private OfferListRequest offerListRequest;
  private Toolbar toolbar;
  private StoreListRequest storeListRequest;
  /**
   * Filled by StoreMapController.addStores and read by cluster, so a store result that comes
   * before the map is kept until the map is ready.
   */
  private Collection<StoreClusterItem> storeClusterItems = new ArrayList<>();
  private Handler mHandler = new Handler();
  private Animation mOverlayAnimationOut;
  /**
   * Posted on mHandler once the map is ready, and removed in onPause so it does not run while the
   * fragment is paused.
   */
  private MapOverlayRunner mMapOverlayRunner = new MapOverlayRunner();
  private ClusterManager<StoreClusterItem> clusterManager;
  private GoogleMap mGoogleMap;
  private FragmentOfferDetailsBinding offerDetailsBinding;
  private OffersController controller;
  private SharedViewModel sharedViewModel;
  private ToolbarColorAnimator toolbarColorAnimator;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    storeOnMap = getResources().getInteger(R.integer.offer_details_store_on_map);
    final Bundle arguments = getArguments();
    if (arguments != null) {
      offer = OfferDetailsFragmentArgs.fromBundle(arguments).getOffer();
      // A passed Offer takes precedence; offerId is read from the arguments only when no Offer was
      // passed, and then fetchOfferIfNeeded loads it.
      offerId = offer != null ? offer.getId() : OfferDetailsFragmentArgs.fromBundle(arguments).getOfferId();
      createNewItem = OfferDetailsFragmentArgs.fromBundle(arguments).getCreateNewItem();
    }

    // Scoped to the activity, so the destination reached by navigateUp in the fab handler sees the
    // same SharedViewModel instance.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    controller = new OffersController(requireContext(), this);

    // Track
    if (offer != null) {
      // Only tracked here when the offer came with the arguments; a fetched offer is tracked in
      // fetchOfferIfNeeded's completion instead.
      SgnEventFactory.offerOpened(offer).track();
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_offer_details, container, false);
    offerDetailsBinding = FragmentOfferDetailsBinding.bind(rootView);
    // In the non-create mode the chosen offer is stored in the shared view model together with the
    // attached flag, and then the back stack is popped, so the previous screen picks it up from
    // there.
    offerDetailsBinding.fab.setOnClickListener(v -> {
      if (!createNewItem) {
        sharedViewModel.setFindOfferResult(offer);
        sharedViewModel.setOfferAttachedToItem(true);
        NavHostFragment.findNavController(this).navigateUp();
      } else {
        AddOfferEvent event = new AddOfferEvent(offer);
        SgnBus.getInstance().post(event);
      }
    });

    final TextDrawable fabIcon =
        Icon.getIcon(getContext(), FontAwesome.getTypefaceSolid(requireContext()), R.string.fa_plus,
            24, getResources().getColor(R.color.color_16));
    offerDetailsBinding.fab.setImageDrawable(fabIcon);

    toolbar = rootView.findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
    toolbar.setNavigationOnClickListener(v -> {
      if (getActivity() != null) {
        getActivity().onBackPressed();
      }
    });

    // The same span count goes to both the controller and the layout manager so the controller's
    // span size lookup matches the grid.
    int spanCount =
        requireContext().getResources().getInteger(R.integer.discovery_offer_item_per_row);
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
    controller.setSpanCount(spanCount);
    layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
    offerDetailsBinding.suggestedOfferRV.setLayoutManager(layoutManager);
    offerDetailsBinding.suggestedOfferRV.setAdapter(controller.getAdapter());


    // Map
    TouchSupportMapFragment f = (TouchSupportMapFragment) getChildFragmentManager().findFragmentByTag("state_google_map");
    // The map fragment is looked up by tag first, so a recreated view reuses the existing child
    // fragment instead of adding a second one.
    if (f == null) {
      f = new TouchSupportMapFragment();
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.replace(R.id.map, f, "state_google_map");
      transaction.commit();
    }
    // Gestures are passed as false, so the map's touch listener leaves parent scrolling alone; the
    // map also has all gestures disabled in onMapReady.
    f.setListener(new MapTouchListener(false));
    f.getMapAsync(storeMapController);

    return rootView;
  }

  @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
    // The span count is reread only on screens whose smallest width is at least 600dp; on smaller
    // screens the existing count stays, but the models are still rebuilt below.
    if (newConfig.smallestScreenWidthDp >= 600) {
      int spanCount = getResources().getInteger(R.integer.discovery_offer_item_per_row);
      GridLayoutManager layoutManager =
          (GridLayoutManager) (offerDetailsBinding.suggestedOfferRV.getLayoutManager());
      if (layoutManager != null) {
        controller.setSpanCount(spanCount);
        layoutManager.setSpanCount(spanCount);
      }
    }
    controller.requestModelBuild();
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Runs only when no Offer was passed. The loader is shown until the request finishes; on success
   * the offer is stored and the UI and menu are refreshed.
   */
  private void fetchOfferIfNeeded() {
    if (offer == null) {
      offerDetailsBinding.loader.setVisibility(View.VISIBLE);
      addRequest(new OfferRequest(offerId, new LoaderRequest.Listener<Offer>() {
        @Override
        public void onRequestIntermediate(Offer result, List<NorveRaError> errors) {

        }

        @Override
        public void onRequestComplete(Offer result, List<NorveRaError> errors) {
          // The response can arrive after the fragment has been removed, so nothing is touched in
          // that case.
          if (!isAdded()) {
            return;
          }

          if (errors.isEmpty()) {
            offer = result;
            if (getActivity() != null) {
              getActivity().invalidateOptionsMenu();
            }
            updateUI();

            SgnEventFactory.offerOpened(offer).track();

          } else {
            NorveRaError error = errors.get(0);
            L.e(TAG, error.getMessage(), error);
            // Only the first error is looked at. Code 10200 gets the "try later" message and any
            // other code the "not found" message, and either way the screen is left.
            if (error.getCode() != 10200) {
              Toast.makeText(getActivity(), R.string.offer_not_found, Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(getActivity(), R.string.error_please_try_later,
                  Toast.LENGTH_SHORT).show();
            }
            NavController navController = Navigation.findNavController(offerDetailsBinding.getRoot());
            navController.navigateUp();
          }
        }
      }));
    }
  }

  @Override
  public void onOfferClick(Offer offer) {
    // Opens another copy of this same destination for the tapped suggestion, passing both the
    // offer and its id so the new instance needs no fetch.
    OfferDetailsFragmentDirections.ActionOfferDetailsFragmentSelf action = OfferDetailsFragmentDirections.actionOfferDetailsFragmentSelf();
    action.setOffer(offer);
    action.setOfferId(offer.getId());
    navigateSafe(action, R.id.offerDetailsFragment);
  }

  @Override
  public void onOfferLongClick(Offer offer) {

  }

  @Override
  public void loadMoreOffers() {

  }

  /**
   * Suggestions are loaded as a single page, so the controller is told there is never more to
   * load.
   */
  @Override
  public boolean hasMoreOffersToLoad() {
    return false;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case 100: // Share
        // The shared text is the heading, the description, a blank line and then the share URL,
        // each separated by a newline.
        String url = LocaleUtils.getOfferShareUrl(offer.getId());
        String shareBody = offer.getHeading() + "\n" +
            offer.getDescription() + "\n" +
            "\n" + url;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, offer.getHeading());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)));
        return true;
      case 200: // Catalog
        OfferDetailsFragmentDirections.ActionOfferDetailsFragmentToPublicationFragment action = OfferDetailsFragmentDirections.actionOfferDetailsFragmentToPublicationFragment();
        action.setCatalogId(offer.getCatalogId());
        // The offer's catalog page is 1-based while the publication screen takes a 0-based page,
        // e.g. catalogPage 3 opens page 2; buildMenu only adds this item when the page is above 0.
        action.setPage(offer.getCatalogPage() - 1);
        Navigation.findNavController(offerDetailsBinding.getRoot()).navigate(action);
        return true;
      case 300: // Webshop
        Uri webshop = Uri.parse(offer.getLinks().getWebshop());
        startActivity(new Intent(Intent.ACTION_VIEW, webshop));
        // Unlike the other two items, this case reports the click as not consumed after opening
        // the link.
        return false;
    }
    return false;
  }

  @Override public void onStart() {
    super.onStart();

    // Each of the three fetches is guarded, the offer by being non-null and the lists by their
    // request fields, so returning to onStart does not send a second request.
    fetchOfferIfNeeded();
    fetchSuggestedOffers();
    fetchStores();
  }

  @SuppressWarnings("ConstantConditions")
  private void fetchStores() {
    // The request is built once per fragment instance; when it completes without errors the stores
    // replace the map's current items.
    if (storeListRequest == null) {
      storeListRequest = new StoreListRequest("/v2/stores",
          new LoaderRequest.Listener<List<Store>>() {
            @Override
            public void onRequestIntermediate(List<Store> result, List<NorveRaError> errors) {

            }

            @Override
            public void onRequestComplete(List<Store> result, List<NorveRaError> errors) {
              if (errors.isEmpty()) {
                storeMapController.addStores(result);
              }
            }
          });
      // Stores are filtered to this offer, capped at storeOnMap, and the radius limit is switched
      // off so the list is not restricted to nearby stores.
      storeListRequest.getParameters().put("offer_id", offerId);
      storeListRequest.setLimit(storeOnMap);
      storeListRequest.setExcludeRadius(true);
      addRequest(storeListRequest);
    }
  }

  @SuppressWarnings("ConstantConditions")
  private void fetchSuggestedOffers() {
    if (offerListRequest == null) {
      offerListRequest = new OfferListRequest("/v2/offers/suggest",
          new LoaderRequest.Listener<List<Offer>>() {
            @Override
            public void onRequestIntermediate(List<Offer> result, List<NorveRaError> errors) {

            }

            @Override
            public void onRequestComplete(List<Offer> result, List<NorveRaError> errors) {
              if (result != null && !result.isEmpty()) {
                // When the offer id is the same as the suggested,
                // remove the first, so the suggested is not including the offer
                if (result.get(0).getId().equals(offerId)) {
                  result.remove(0);
                }

                // The binding is checked because the response can arrive after onDestroyView; the
                // header is revealed only when at least one suggestion remains after removing the
                // offer itself.
                if (!result.isEmpty() && offerDetailsBinding != null) {
                  offerDetailsBinding.offerSuggestedHeader.setVisibility(View.VISIBLE);
                  controller.setOfferList(result);
                  controller.requestModelBuild();
                }
              } else if (errors != null) {
                SgnLog.e(TAG, errors.toString());
              }
            }
          });
      offerListRequest.getParameters().put("offer_id", offerId);
      offerListRequest.setExcludeRadius(true);
      addRequest(offerListRequest);
    }
  }

  @Override public void onResume() {
    super.onResume();
    updateUI();
  }

  @Override public void onPause() {
    mHandler.removeCallbacks(mMapOverlayRunner);
    super.onPause();
  }

  /**
   * The adapter is detached before the binding is dropped. clusterManager is also reset, so the
   * next onMapReady builds a new one for the new view while the offer and fetched store data are
   * kept.
   */
  @Override public void onDestroyView() {
    offerDetailsBinding.suggestedOfferRV.setAdapter(null);
    offerDetailsBinding = null;
    clusterManager = null;
    super.onDestroyView();
  }

  private void updateUI() {
    if (offerDetailsBinding == null) {
      return;
    }

    // An offer without images is treated as not yet loaded, which is the case until
    // fetchOfferIfNeeded fills it in; the content stays hidden behind the loader.
    boolean noOffer = offer == null || offer.getImages() == null;
    if (noOffer) {
      offerDetailsBinding.loader.setVisibility(View.VISIBLE);
      offerDetailsBinding.coordinatorLayoutContainer.setVisibility(View.GONE);
      return;
    }

    if (ViewUtils.isVisible(offerDetailsBinding.loader)) {
      ViewUtils.fadeOut(offerDetailsBinding.loader);
    }
    offerDetailsBinding.coordinatorLayoutContainer.setVisibility(View.VISIBLE);

    final OfferFormatter formatter = new OfferFormatter(getContext(), offer);

    GlideApp.with(offerDetailsBinding.offerImage.getContext())
        .load(offer.getImages().getView())
        .into(offerDetailsBinding.offerImage);

    offerDetailsBinding.offerHeading.setText(offer.getHeading());
    offerDetailsBinding.offerDescription.setText(offer.getDescription());
    offerDetailsBinding.offerPrice.setText(formatter.getPrice());
    offerDetailsBinding.offerPriceUnit.setText(formatter.getUnitPrice());
    offerDetailsBinding.offerPriceUnit.setVisibility(formatter.hasUnitPrice() ? View.VISIBLE : View.GONE);
    offerDetailsBinding.offerQuantity.setText(formatter.getQuantity());
    offerDetailsBinding.offerQuantity.setVisibility(formatter.hasQuantity() ? View.VISIBLE : View.GONE);

    final DurationState durationState = new DurationState(offer);
    offerDetailsBinding.offerDuration.setDuration(durationState);
    if (!durationState.isExpired()) {
      offerDetailsBinding.offerDays.setText(durationState.getDaysToGoString(offerDetailsBinding.offerDays.getContext()));
      offerDetailsBinding.offerDays.setTextColor(durationState.getColor(offerDetailsBinding.offerDays.getContext()));
    } else {
      offerDetailsBinding.offerDays.setVisibility(View.INVISIBLE);
    }

    Branding branding = offer.getBranding();
    offerDetailsBinding.offerStoresHeaderName.setText(branding.getName());

    // The animator is created once and reused; removing it before adding keeps repeated updateUI
    // calls from registering it more than once.
    if (toolbarColorAnimator == null) {
      MaterialColor materialColor = new MaterialColorImpl(getResources().getColor(R.color.primary));
      toolbarColorAnimator = new ToolbarColorAnimator(materialColor);
    }
    offerDetailsBinding.appBarLayout.removeOnOffsetChangedListener(toolbarColorAnimator);
    offerDetailsBinding.appBarLayout.addOnOffsetChangedListener(toolbarColorAnimator);

    buildMenu();
    toolbar.setTitle(offer.getHeading());
    toolbar.setTitleTextAppearance(getContext(), R.style.Base_TextAppearance_Eta_OfferDetailsHeading);
    // The title starts fully transparent and ToolbarColorAnimator fades it in as the app bar
    // collapses.
    toolbar.setTitleTextColor(Color.TRANSPARENT);

    if (toolbar.getNavigationIcon() != null) {
      toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
    }

    // The content container has just become visible, which is one of the conditions cluster waits
    // for before it draws.
    storeMapController.cluster();

    // Navigation
    OfferDetailsFragmentDirections.ActionOfferDetailsFragmentToPhotoViewFragment photoViewAction = OfferDetailsFragmentDirections.actionOfferDetailsFragmentToPhotoViewFragment(offer);
    offerDetailsBinding.offerImage.setOnClickListener(NavigationHelper.createNavigateOnClickListener(photoViewAction));

    OfferDetailsFragmentDirections.ActionOfferDetailsFragmentToStoreListFragment storeListAction = OfferDetailsFragmentDirections.actionOfferDetailsFragmentToStoreListFragment();
    storeListAction.setOffer(offer);
    offerDetailsBinding.offerStoresMore.setOnClickListener(NavigationHelper.createNavigateOnClickListener(storeListAction));
  }

  private void buildMenu() {
    Menu menu = toolbar.getMenu();
    int textColor = getResources().getColor(R.color.actionbar_text);
    // The share item (id 100) is always added last, so its presence means the menu was already
    // built and the whole block is skipped on later updateUI calls.
    if (menu.findItem(100) == null) {
      // order counts up as items are added, so webshop, catalog and share appear in that order
      // whichever optional items are present.
      int order = 0;
      // Webshop
      if (offer.getLinks() != null && offer.getLinks().getWebshop() != null) {
        order++;
        MenuItem menuItem = menu.add(0, 300, order, R.string.webshop);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menuItem.setIcon(Icon.getIcon(getContext(), FontAwesome.getTypefaceSolid(requireContext()), R.string.fa_shopping_cart, 24, textColor));
      }

      // Catalog
      if (offer.getCatalogId() != null && offer.getCatalogPage() > 0) {
        order++;
        MenuItem menuItem = menu.add(0, 200, order, R.string.catalog);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem.setIcon(Icon.getIcon(getContext(), FontAwesome.getTypefaceSolid(requireContext()), R.string.fa_book_open, 24, textColor));
      }

      // Share
      order++;
      MenuItem menuItem = menu.add(0, 100, order, R.string.share);
      menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      menuItem.setIcon(Icon.getIcon(getContext(), FontAwesome.getTypefaceSolid(requireContext()), R.string.fa_share_alt, 24, textColor));
      menuItem.getIcon().setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);

      toolbar.setOnMenuItemClickListener(this);
    }
  }

  /**
   * Maps the app bar's vertical offset to two effects: the offer image fades out, and after that
   * the title fades from transparent to the brand's primary text color.
   */
  private class ToolbarColorAnimator implements AppBarLayout.OnOffsetChangedListener {

    int mLastKnownVerticalOffset = 0;
    private int mBrandTextColor;
    private int mBrandTextColorTransparent;
    private ArgbEvaluator mArgbEvaluator;

    /**
     * The transparent color is the same color with alpha 0, so the ArgbEvaluator only changes the
     * alpha between the two ends.
     */
    ToolbarColorAnimator(MaterialColor mc) {
      mBrandTextColor = mc.getPrimaryText();
      mBrandTextColorTransparent = ColorUtils.setAlphaComponent(mBrandTextColor, 0);
      mArgbEvaluator = new ArgbEvaluator();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      int absVerticalOffset = Math.abs(verticalOffset);
      int maxOffset = appBarLayout.getTotalScrollRange();
      if (offerDetailsBinding == null) {
        return;
      }
      // Flinging on the scroll view is set on every callback, before the duplicate check, and is
      // enabled only once the app bar is fully collapsed.
      offerDetailsBinding.nestedScrollView.setFlingEnabled((maxOffset - absVerticalOffset) <= 0);
      // mLastKnownVerticalOffset starts at 0, so a first callback at offset 0 skips the alpha and
      // color work.
      if (verticalOffset == mLastKnownVerticalOffset) {
        return;
      }
      mLastKnownVerticalOffset = verticalOffset;

      // alpha (to reveal)
      int toolbarHeight = toolbar.getHeight();
      // Example with a toolbar height of 100 and a total scroll range of 500: dy is 400 minus the
      // offset, so the image stays opaque up to offset 300, is at 0.5 at 350 and is hidden from
      // 400. The title factor t below runs from 0 at offset 400 to 1 at 500, so the title appears
      // only after the image is gone.
      float dy = toolbarHeight - (absVerticalOffset - (maxOffset - toolbar.getHeight() - toolbarHeight));
      float alpha = NumberUtils.clamp(0f, dy / toolbarHeight, 1f);

      offerDetailsBinding.offerImage.setAlpha(alpha);

      // Color animation
      float t = NumberUtils.clamp(0f, ((float) absVerticalOffset - (maxOffset - toolbar.getHeight())) / toolbar.getHeight(), 1f);
      // t chooses the blend between the transparent and the opaque text color, e.g. 0.5 gives the
      // brand color at half alpha.
      int c = (int) mArgbEvaluator.evaluate(t, mBrandTextColorTransparent, mBrandTextColor);
      toolbar.setTitleTextColor(c);
    }

  }

  /**
   * Fades the map's cover out; scheduled by setupMapOverlay, which also loads mOverlayAnimationOut
   * before posting this runner.
   */
  class MapOverlayRunner implements Runnable {
    @Override
    public void run() {
      if (offerDetailsBinding == null) {
        return;
      }
      offerDetailsBinding.mapOverlay.startAnimation(mOverlayAnimationOut);
    }
  }

  /**
   * cluster can be reached from onMapReady, addStores and updateUI, in any order; it does nothing
   * until the map, the view and the visible content are all present.
   */
  private class StoreMapController implements OnMapReadyCallback {

    @Override
    public void onMapReady(GoogleMap googleMap) {
      // The map is kept in a field because cluster and StoreNoClusterRenderer use it outside this
      // callback.
      mGoogleMap = googleMap;

      // Map style
      MapUtils.setMapNightStyle(mGoogleMap);

      // Map overlay
      setupMapOverlay();

      // The cluster manager is made once per view. Tapping a store marker opens that store's
      // details and returns true so the map's default marker behavior is not used.
      if (clusterManager == null && getContext() != null) {
        clusterManager = new ClusterManager<>(getContext(), mGoogleMap);
        clusterManager.setOnClusterItemClickListener(item -> {
          OfferDetailsFragmentDirections.ActionOfferDetailsFragmentToStoreDetailsFragment action = OfferDetailsFragmentDirections.actionOfferDetailsFragmentToStoreDetailsFragment();
          action.setStore(item);
          Navigation.findNavController(offerDetailsBinding.getRoot()).navigate(action);
          return true;
        });
        // The renderer reads mGoogleMap and clusterManager in its constructor, so it has to be set
        // after both are assigned.
        clusterManager.setRenderer(new StoreNoClusterRenderer());
      }

      UiSettings mapSettings = mGoogleMap.getUiSettings();
      // The map is a static preview: all gestures and map controls are turned off.
      mapSettings.setAllGesturesEnabled(false);
      mapSettings.setCompassEnabled(false);
      mapSettings.setMapToolbarEnabled(false);
      mapSettings.setZoomControlsEnabled(false);
      // Marker taps go through the cluster manager so they reach the store click listener set
      // above.
      mGoogleMap.setOnMarkerClickListener(clusterManager);

      SgnLocation myLocation = NorveRa.getInstance().getLocation();

      MapAnimator animator = MapAnimator.on(mGoogleMap);
      animator.moveTo(myLocation);
      // Zoom is driven by the location's radius, capped at 15000.
      animator.zoom(Math.min(15000, myLocation.getRadius()));
      animator.run();

      // The user's marker is added to the map directly, not through the cluster manager, so
      // clearItems in cluster does not remove it.
      mGoogleMap.addMarker(new MarkerOptions()
          .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_user_marker))
          .position(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));

      // Draws any stores that arrived before the map was ready.
      cluster();

    }

    /**
     * The overlay is given a background at once and faded out 500 ms later over 300 ms; when the
     * fade ends the background is set to transparent.
     */
    private void setupMapOverlay() {
      if(offerDetailsBinding == null){
        return;
      }

      offerDetailsBinding.mapOverlay.setBackgroundResource(R.color.map_overlay_bg);

      mOverlayAnimationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
      mOverlayAnimationOut.setDuration(300);
      mOverlayAnimationOut.setAnimationListener(new SimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
          offerDetailsBinding.mapOverlay.setBackgroundResource(android.R.color.transparent);
        }
      });

      mHandler.postDelayed(mMapOverlayRunner, 500);
    }

    /**
     * Replaces the stored items rather than appending, so a repeated store response does not
     * duplicate markers.
     */
    void addStores(Collection<Store> stores) {
      storeClusterItems.clear();
      for (Store store : stores) {
        storeClusterItems.add(new StoreClusterItem(store));
      }
      cluster();
    }

    void cluster() {
      // Returns while the map is not ready, after the view is destroyed, or while the content is
      // hidden behind the loader; a later caller redraws with the same storeClusterItems.
      if (clusterManager == null || offerDetailsBinding == null || !ViewUtils.isVisible(offerDetailsBinding.coordinatorLayoutContainer)) {
        return;
      }

      final SgnLocation myLocation = NorveRa.getInstance().getLocation();
      // The camera zooms to fit the farthest store from the user's location, using the radius
      // computed by getStoreRadius.
      final int initialRadius = getStoreRadius(myLocation, storeClusterItems);

      MapAnimator animator = MapAnimator.on(mGoogleMap);
      animator.moveTo(myLocation);
      animator.zoom(initialRadius);
      animator.run();

      // Items are cleared before being added again, so repeated calls leave exactly one marker per
      // store.
      clusterManager.clearItems();
      clusterManager.addItems(storeClusterItems);
      clusterManager.cluster();
    }

    /**
     * Returns the largest distance from the location to any store, plus 10% so the farthest store
     * is not on the edge. For example, a farthest store at 2000 gives 2200; an empty collection
     * gives 0.
     */
    private int getStoreRadius(SgnLocation location, Collection<StoreClusterItem> storeClusterItems) {
      int maxDistance = 0;
      for (StoreClusterItem item : storeClusterItems) {
        maxDistance = Math.max(maxDistance, location.distanceTo(item));
      }
      return (int) (maxDistance * 1.1f);
    }

  }

  /**
   * Passed to TouchSupportMapFragment; when gestures are enabled, touches stop the coordinator
   * layout and scroll view from taking over the gesture.
   */
  private class MapTouchListener implements TouchSupportMapFragment.OnTouchListener {

    private final boolean mEnableMapGestures;

    MapTouchListener(boolean enableMapGestures) {
      this.mEnableMapGestures = enableMapGestures;
    }

    @Override
    public void onTouch() {
      if (mEnableMapGestures) {
        offerDetailsBinding.coordinatorLayoutContainer.requestDisallowInterceptTouchEvent(true);
        offerDetailsBinding.nestedScrollView.requestDisallowInterceptTouchEvent(true);
      }
    }

  }

  /**
   * Forces every store to be drawn as its own marker, since shouldRenderAsCluster always returns
   * false, whatever the number of stores.
   */
  private class StoreNoClusterRenderer extends StoreClusterRenderer {

    StoreNoClusterRenderer() {
      super(getContext(), mGoogleMap, clusterManager);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<StoreClusterItem> cluster) {
      return false;
    }

  }

}
