/*
 * Runs the discovery screen: it loads favourite dealer fronts, nearby dealer fronts, popular
 * offers and announcements, and hands each result to a DiscoveryController that builds the Epoxy
 * list. Each fetch method makes a fresh DataListener and request and queues it with addRequest.
 * The listener's onResult writes into the controller and updates the paging state: the offsets and
 * the more-to-load flags. The controller reads that state back through the callback methods when
 * it wants another page. A shared view model pushes location, user, retry and deep-link changes
 * into the same fetch and reset paths, and bus events are received only between onResume and
 * onPause.
 */
package com.norvera.android.norvera.discovery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyVisibilityTracker;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.User;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.impl.CatalogRequest;
import com.norvera.android.sdk.requests.impl.OfferListRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.BaseEpoxyRVFragment;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SharedViewModel;
import com.norvera.android.norvera.bus.AddOfferEvent;
import com.norvera.android.norvera.bus.NotificationEvent;
import com.norvera.android.norvera.bus.SubscriptionEvent;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.database.catalog.CatalogPageSaver;
import com.norvera.android.norvera.databinding.DiscoveryToolbarBinding;
import com.norvera.android.norvera.dealerfront.DealerFront;
import com.norvera.android.norvera.dealerfront.DealerFrontListRequest;
import com.norvera.android.norvera.feedback.FeedbackActivity;
import com.norvera.android.norvera.fragment.NestedGraphEntryFragment;
import com.norvera.android.norvera.fragment.dialog.SubscribeDialog;
import com.norvera.android.norvera.fragment.notification_intro.NotificationIntroDialog;
import com.norvera.android.norvera.notification.SgnNotification;
import com.norvera.android.norvera.tracking.SgnEventFactory;
import com.norvera.android.norvera.utils.DealerfrontComparator;
import com.norvera.android.norvera.utils.DealerfrontsOrderBy;
import com.norvera.android.norvera.utils.OrderBy;
import com.norvera.android.norvera.utils.TextUtils;
import com.norvera.android.norvera.utils.Tools;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both the list callbacks and the available-catalog dialog callbacks, so the controller
 * and the picker dialog report clicks and paging requests straight back here.
 */
public class DiscoveryFragment extends BaseEpoxyRVFragment<DiscoveryController> implements
        DiscoveryController.DiscoveryCallbacks,
        AvailableCatalogsController.AvailableCatalogCallbacks {

    public static final String TAG = DiscoveryFragment.class.getSimpleName();

    private SharedViewModel sharedViewModel;
    private DiscoveryToolbarBinding toolbarBinding;

    private OfferListRequest offerListRequest;
    private DataListener<List<Offer>> offerListener;

    private DealerFrontListRequest dealerFrontListRequest;
    private DataListener<List<DealerFront>> dealerfrontListener;
    /**
     * Paging state for nearby dealer fronts: the next request starts at dealerfrontOffset, and the
     * flag tells the controller whether a further page may exist.
     */
    private boolean hasMoreDealerfrontToLoad = true;
    private int dealerfrontOffset = 0;
    private String dealerfrontOrderBy;

    private DealerFrontListRequest subscriptionListRequest;
    private DataListener<List<DealerFront>> subscriptionListener;
    /**
     * Same paging pair for the favourites list, reset by resetSubscription.
     */
    private boolean hasMoreSubsToLoad = true;
    private int subsOffset = 0;

    /**
     * Time of the last dealer fetch; onResume reloads everything once this is more than an hour
     * old.
     */
    private long lastFetch;

    /**
     * Set when a deep link navigates away, so the next onResume reloads content regardless of
     * lastFetch.
     */
    private boolean loadContentAfterDeepLinkIsShown = false;
    /**
     * Last value reported by the controller for the popular-offer header; isAtTop treats any value
     * above 1 as being at the top.
     */
    private int popularOfferVisibilityState;
    private EpoxyVisibilityTracker visibilityTracker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller must exist before any fetch starts, because every listener writes its
        // results into it.
        controller = new DiscoveryController(getContext(), this);
        controller.setHeaderTitle(getDealerfrontHeaderTitle());

        dealerfrontOrderBy = OrderBy.getDealerfrontListOrderParameter();
        lastFetch = System.currentTimeMillis();

        SgnLocation sgnLocation = App.getInstance().getLocationManager().getLocation();
        // With a usable location all four loads start at once; otherwise nothing is fetched here,
        // and loading waits for the location observer below.
        if(sgnLocation != null && sgnLocation.isSet()) {
            fetchSubscription();
            fetchDealers();
            fetchOffers();
            fetchAnnouncement();

        } else if(App.getInstance().bootstrapInProgress()){
            // While bootstrap is still running, waits 3000 ms, cancels it if it has not finished,
            // and pushes whatever location is known into the view model. That fires the location
            // observer. The lambda runs after onCreate has returned, so sharedViewModel is
            // assigned by then.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if(App.getInstance().bootstrapInProgress()){
                    App.getInstance().cancelBootstrapQuery();
                }
                sharedViewModel.setLocation(App.getInstance().getLocationManager().getLocation());

            }, 3000);
        }

        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // Only a set location updates the toolbar and triggers a full reset; null or unset values
        // are ignored.
        sharedViewModel.getLocation().observe(this, location -> {
            if (location != null && location.isSet()) {
                setupAddress(location);
                reset();
            }
        });
        sharedViewModel.getRetry().observe(this, retry -> reset());
        // A user change rebuilds the toolbar initials and reloads favourites from offset 0.
        sharedViewModel.getUser().observe(this, user -> {
            setupUser(user);
            resetSubscription(true);
            fetchSubscription();
        });
        sharedViewModel.getRefreshSubscriptions().observe(this, refresh -> {
            resetSubscription(true);
            fetchSubscription();
        });

        // Catalog and Incito deep links first fetch the catalog by id; offer deep links navigate
        // straight away with only the id.
        sharedViewModel.getDeepLink_catalogId().observe(this, id -> {
            openPublicationFromDeepLink(id, NestedGraphEntryFragment.InternalDestination.PUBLICATION_FRAGMENT);
        });
        sharedViewModel.getDeepLink_offerId().observe(this, id -> {
            loadContentAfterDeepLinkIsShown = true;
            DiscoveryFragmentDirections.ActionDiscoveryFragmentToSharedNestedGraph action = DiscoveryFragmentDirections.actionDiscoveryFragmentToSharedNestedGraph();
            action.setDestination(NestedGraphEntryFragment.InternalDestination.OFFERS_DETAILS_FRAGMENT);
            action.setOfferId(id);
            navigateSafe(action, R.id.discoveryFragment);
        });
        sharedViewModel.getDeepLink_incitoId().observe(this, id -> {
            openPublicationFromDeepLink(id, NestedGraphEntryFragment.InternalDestination.INCITO_FRAGMENT);
        });
    }



    private void fetchDealers() {
        // Cancels any dealer request still in flight before it is replaced by one at the current
        // offset.
        cancelDealerfrontRequest();

        dealerfrontListener = new DataListener<List<DealerFront>>() {
            @Override
            public void onResult(List<DealerFront> data, List<NorveRaError> errors) {
                if (data != null) {
                    if(data.isEmpty()) {
                        // An empty page after earlier pages means the end was passed: the offset
                        // goes back to 0 and the shown list is kept. An empty first page means
                        // there are no dealers, so the list is cleared.
                        if(dealerfrontOffset > 0) {
                            dealerfrontOffset = 0;
                        } else {
                            controller.clearDealerList();
                        }
                    } else {
                        controller.setDealerfrontList(data);
                    }
                    // A full page suggests more may follow. With a limit of 20, a page of 20 keeps
                    // paging and moves the offset from 0 to 20, while a page of 13 stops it.
                    hasMoreDealerfrontToLoad = data.size() == dealerFrontListRequest.getLimit();
                    dealerfrontOffset += data.size();

                } else if (errors != null) {
                    SgnLog.e(TAG, errors.toString());
                    setError(true);
                }
            }
        };

        // Order and offset are read when the request is built, so a load-more call must come after
        // the previous result has advanced dealerfrontOffset.
        dealerFrontListRequest = new DealerFrontListRequest("/v2/dealerfront", dealerfrontListener);
        dealerFrontListRequest.setOrderBy(dealerfrontOrderBy);
        dealerFrontListRequest.setOffset(dealerfrontOffset);

        addRequest(dealerFrontListRequest);

        lastFetch = System.currentTimeMillis();
    }


    private void fetchSubscription() {
        // The listener is created even when logged out, because the not-logged-in branch below
        // marks it done without sending a request.
        subscriptionListener = new DataListener<List<DealerFront>>() {
            @Override
            public void onResult(List<DealerFront> data, List<NorveRaError> errors) {
                if (data != null) {
                    int receivedCount = data.size();

                    if(data.isEmpty()) {
                        if(subsOffset > 0) {
                            subsOffset = 0;
                        } else {
                            controller.clearSubscriptionList(true);
                        }

                    } else {
                        // drop dealers without catalogs, then sort the rest
                        Iterator<DealerFront> iterator = data.listIterator();
                        while (iterator.hasNext()) {
                            DealerFront dealer = iterator.next();
                            // Dealers are dropped through the iterator so the list can be changed
                            // while it is being walked.
                            if (dealer.getCatalogs().isEmpty()) {
                                iterator.remove();
                            }
                        }
                        // Sorting covers only the dealers of this page, after the filter.
                        Collections.sort(data, new DealerfrontComparator());

                        controller.setSubscriptionList(data);
                    }

                    // compare against the request limit to see if there are more to load
                    hasMoreSubsToLoad = receivedCount == subscriptionListRequest.getLimit();
                    // Both the more-to-load flag and this offset use the size received from the
                    // server, before dealers without catalogs were removed. With a limit of 20, a
                    // page of 20 that loses 2 dealers still counts as 20, so paging continues.
                    subsOffset += receivedCount;

                } else if (errors != null) {
                    SgnLog.e(TAG, errors.toString());
                    setError(true);
                }
            }
        };

        // Favourites are fetched only for a logged-in user, and the earlier request is cancelled
        // only on this path.
        if (isLoggedIn()) {
            cancelSubscriptionRequest();
            subscriptionListRequest = new DealerFrontListRequest("/v2/dealerfront/favorites", subscriptionListener);
            subscriptionListRequest.setOffset(subsOffset);
            subscriptionListRequest.setExcludeRadius(true);
            addRequest(subscriptionListRequest);

        } else {
            // not logged in: mark as done without making a request
            subscriptionListener.setDone(true);
            if (allListenersAreDone()) {
                controller.requestModelBuild();
            }
        }
    }

    private void fetchOffers() {
        // Offers come as a single page with no offset, so each call simply replaces the previous
        // request.
        cancelOfferRequest();

        offerListener = new DataListener<List<Offer>>() {
            @Override
            public void onResult(List<Offer> data, List<NorveRaError> errors) {
                if (data != null) {
                    if(data.isEmpty()) {
                        controller.clearOfferList();
                    } else {
                        controller.setOfferList(data);
                    }
                } else if (errors != null) {
                    SgnLog.e(TAG, errors.toString());
                    setError(true);
                }
            }
        };

        offerListRequest = new OfferListRequest(offerListener);
        offerListRequest.setOrderBy(OrderBy.getPopularOffersOrderParameter());
        // Ignores the cache so every reload returns fresh popular offers.
        offerListRequest.setIgnoreCache(true);
        addRequest(offerListRequest);
    }

    private void cancelOfferRequest() {
        // The request is null before the first fetch, hence the check.
        if (offerListRequest != null) {
            offerListRequest.cancel();
        }
    }

    private void cancelDealerfrontRequest() {
        if (dealerFrontListRequest != null) {
            dealerFrontListRequest.cancel();
        }
    }

    private void cancelSubscriptionRequest() {
        if (subscriptionListRequest != null) {
            subscriptionListRequest.cancel();
        }
    }

    /**
     * Rewinds favourites paging to offset 0. clearList is passed on to the controller: true from
     * user, refresh and subscription changes, false from notification events.
     */
    private void resetSubscription(boolean clearList) {
        hasMoreSubsToLoad = true;
        subsOffset = 0;
        controller.clearSubscriptionList(clearList);
    }

    private void resetDealer() {
        hasMoreDealerfrontToLoad = true;
        dealerfrontOffset = 0;
        controller.clearDealerList();
    }

    private void resetOffer() {
        controller.clearOfferList();
    }

    /**
     * The stored setting is used as an ordinal of DealerfrontsOrderBy. orderDealerBy saves the
     * chosen dialog row index, so both rely on the same ordering, and an index outside values()
     * throws ArrayIndexOutOfBoundsException.
     */
    private String getDealerfrontHeaderTitle() {
        int order = App.getInstance().getSettings().getDealerfrontListOrder();
        return DealerfrontsOrderBy.getCriteriaTitle(DealerfrontsOrderBy.values()[order]);
    }

    public boolean isAtTop() {
        return popularOfferVisibilityState > 1;
    }

    public void scrollToTop() {
        epoxyRecyclerView.scrollToPosition(0);
    }

    // Lifecycle
    // ---------------------

    @Override
    public void onDestroyView() {
        // Drops the binding together with the view so it is not kept past the view's life.
        toolbarBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Example: a last fetch 90 minutes ago gives 5,400,000 ms, which exceeds 3,600,000 ms, so
        // everything reloads. A deep-link return reloads regardless of the time.
        long timeSinceLastFetch = System.currentTimeMillis() - lastFetch;
        if (loadContentAfterDeepLinkIsShown || timeSinceLastFetch > TimeUnit.HOURS.toMillis(1)) {
            loadContentAfterDeepLinkIsShown = false;
            fetchData();
        }

        // Runs on every resume, so a sticky announcement that is still held navigates to full
        // screen again.
        showAnnouncement();

        // track visibility of the epoxy models
        visibilityTracker = new EpoxyVisibilityTracker();
        visibilityTracker.attach(epoxyRecyclerView);
        // Registration is paired with unregister in onPause, so the @Subscribe handlers run only
        // while the fragment is resumed.
        SgnBus.getInstance().register(this);

        // clear notifications
        App.getInstance().getExecutor().execute(new ClearNotificationsRunner(getContext()));
        super.onResume();
    }

    @Override
    public void onPause() {
        if (visibilityTracker != null) {
            visibilityTracker.detach(epoxyRecyclerView);
            visibilityTracker = null;
        }
        SgnBus.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The cast relies on setLayoutManagerAndSpanCount having installed a GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) epoxyRecyclerView.getLayoutManager();
        // The span count is refreshed only when the smallest width is at least 600dp; the resource
        // value can differ per configuration.
        if (newConfig.smallestScreenWidthDp >= 600) {
            int spanCount = getResources().getInteger(R.integer.discovery_item_per_row);
            if (layoutManager != null) {
                controller.setSpanCount(spanCount);
                layoutManager.setSpanCount(spanCount);
            }
        }
        int firstPosition = layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
        RecyclerView.Adapter adapter = epoxyRecyclerView.getAdapter();
        // Setting the same adapter again makes RecyclerView discard its current views and lay the
        // items out afresh under the new configuration; the scroll then returns to the first fully
        // visible item.
        epoxyRecyclerView.setAdapter(adapter);
        epoxyRecyclerView.scrollToPosition(firstPosition);
        controller.requestModelBuild();
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void reset() {
        resetSubscription(true);
        resetDealer();
        resetOffer();
        fetchData();
        scrollToTop();
    }


    @Override
    public void fetchData() {
        // The four loads run independently and their results may arrive in any order.
        super.fetchData();
        fetchSubscription();
        fetchDealers();
        fetchOffers();
        fetchAnnouncement();
    }

    @Override
    protected boolean allListenersAreDone() {
        // A logged-in user waits on favourites and offers and ignores the dealer listener. Logged
        // out, it waits on dealers and offers instead.
        if (isLoggedIn()) {
            return subscriptionListener != null && subscriptionListener.isDone()
                    && offerListener != null && offerListener.isDone();
        }

        return dealerfrontListener != null && dealerfrontListener.isDone()
                && offerListener != null && offerListener.isDone();
    }

    @Override
    protected boolean errorsInRequests() {
        // Reports an error only when both offers and dealers failed; a failure in the favourites
        // request is not counted here.
        return offerListener != null && offerListener.getError()
                && dealerfrontListener != null && dealerfrontListener.getError();
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManagerAndSpanCount() {
        Context context = requireContext();
        // The controller gets the same span count as the grid so its span lookup can size each
        // model against it.
        int spanCount = context.getResources().getInteger(R.integer.discovery_item_per_row);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        controller.setSpanCount(spanCount);
        layoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
        return layoutManager;
    }

    @Override
    protected void setupToolbar(LayoutInflater inflater, LinearLayout container) {
        if (getActivity() == null) return;

        // Inflated without a parent, then inserted at index 0 so it sits above the rest of the
        // container.
        View toolbar = inflater.inflate(R.layout.discovery_toolbar, null);
        toolbarBinding = DiscoveryToolbarBinding.bind(toolbar);

        // Fills the toolbar from values the view model already holds, without waiting for a new
        // emission.
        SgnLocation location = sharedViewModel.getLocation().getValue();
        if(location != null) setupAddress(location);

        User user = sharedViewModel.getUser().getValue();
        if(user != null) setupUser(user);

        toolbarBinding.userArea.setOnClickListener(view -> {
            androidx.navigation.NavDirections action = DiscoveryFragmentDirections.actionDiscoveryFragmentToProfileFragment();
            navigateSafe(action, R.id.discoveryFragment);
        });

        View.OnClickListener changeLocationListener = view -> {
            androidx.navigation.NavDirections action = DiscoveryFragmentDirections.actionDiscoveryFragmentToLocationMapFragment();
            navigateSafe(action, R.id.discoveryFragment);
        };
        toolbarBinding.addressArea.setOnClickListener(changeLocationListener);
        toolbarBinding.addressIcon.setOnClickListener(changeLocationListener);

        container.addView(toolbar, 0);
    }

    private void setupAddress(SgnLocation location) {
        String address = location.getAddress();
        if(address == null) {
            // A missing address shows the current-location text for sensor fixes and the
            // unknown-street text otherwise.
            toolbarBinding.address.setText(getString(location.isSensor() ?
                    R.string.current_location : R.string.unknown_streetname));
        } else {
            // Keeps only the text before the first comma, for example "12 Main St, Springfield"
            // becomes "12 Main St".
            int index = address.indexOf(",");
            toolbarBinding.address.setText(index != -1 ? address.substring(0, index) : address);
        }

        int distanceInMeter = location.getRadius();
        // The radius is in meters and is formatted for the range label.
        toolbarBinding.range.setText(Tools.formatDistanceWithin(distanceInMeter));
    }

    private void setupUser(User user) {
        // Initials appear only when logged in. Empty text hides the initials and shows the generic
        // user icon instead.
        String userText = isLoggedIn() ? TextUtils.getInitials(user.getName()) : "";
        toolbarBinding.userText.setText(userText);
        toolbarBinding.userText.setVisibility(userText.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        toolbarBinding.userIcon.setVisibility(userText.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    private void fetchAnnouncement() {
        // Only the first announcement is kept. An empty result or a failure clears it, so a stale
        // one is not shown again.
        AnnouncementsManager announcementsManager = new AnnouncementsManager();
        announcementsManager.fetchAnnouncements(new AnnouncementsManager.AnnouncementCallback() {

            @Override
            public void success(AnnouncementsManager.Announcements announcements) {
                Log.d(TAG, "success: announcements: " + announcements.announcements.size());
                if (announcements.announcements.size() > 0) {
                    DiscoveryFragment.this.announcement = announcements.announcements.get(0);
                    showAnnouncement();
                } else {
                    DiscoveryFragment.this.announcement = null;
                }
            }

            @Override
            public void failed() {
                DiscoveryFragment.this.announcement = null;
            }
        });
    }

    /**
     * Latest announcement from fetchAnnouncement, or null when there is none; showAnnouncement
     * reads it on every resume.
     */
    private AnnouncementsManager.Announcement announcement = null;

    private void showAnnouncement() {
        if (announcement != null) {
            // A sticky announcement opens full screen after a 300 ms delay on the main looper; any
            // other kind becomes a card in the list.
            if (announcement.is_sticky) {
                DiscoveryFragmentDirections.ActionDiscoveryFragmentToAnnouncementFullScreenFragment action = DiscoveryFragmentDirections.actionDiscoveryFragmentToAnnouncementFullScreenFragment();
                action.setHeader(announcement.title);
                action.setDescription(announcement.body);
                action.setButton(announcement.action.title);
                action.setLink(announcement.action.link);
                action.setId(announcement.id);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateSafe(action, R.id.discoveryFragment);
                    }
                }, 300);
            } else {
                controller.setAnnouncement(announcement);
            }
        }
    }

    @Override
    public boolean hasMoreDealerfrontsToLoad() {
        return this.hasMoreDealerfrontToLoad;
    }

    @Override
    public void loadMoreDealerfronts() {
        fetchDealers();
    }

    @Override
    public void orderDealerBy() {
        if (getContext() == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.choose_a_sort_order));
        // The current setting is preselected. Picking a row saves it, rebuilds the order parameter
        // and header title, and reloads dealers from offset 0.
        builder.setSingleChoiceItems(DealerfrontsOrderBy.getOrderCriteriaToDisplay(),
                App.getInstance().getSettings().getDealerfrontListOrder(),
                (dialog, value) -> {
                    // save new order by
                    App.getInstance().getSettings().saveDealerfrontListOrder(value);
                    dealerfrontOrderBy = OrderBy.getDealerfrontListOrderParameter();

                    // reflect that change on the header title
                    controller.setHeaderTitle(getDealerfrontHeaderTitle());
                    resetDealer();
                    fetchDealers();

                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDealerClick(List<Catalog> catalogs) {
        // Exactly one catalog opens directly. Any other count, including zero, shows the picker
        // dialog, which calls back into openCatalog.
        if (catalogs.size() == 1) {
            Catalog catalog = catalogs.get(0);
            openCatalog(catalog);
        } else {
            AvailableCatalogsDialog dialog = new AvailableCatalogsDialog(requireContext(), catalogs, this);
            dialog.show();
        }
    }

    public boolean isLoggedIn() {
        // Read fresh from the SDK session on every call, so the fetch and done checks follow login
        // changes at once.
        return NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn();
    }

    @Override
    public void popularOfferHeaderVisibilityEvent(int visibility) {
        // Only stored here; isAtTop reads it.
        this.popularOfferVisibilityState = visibility;
    }

    @Override
    public void openLink(String link, String id) {
        // The analytics event is tracked before the link is opened.
        SgnEventFactory.analyticsEvent(
            SgnEventFactory.EventCategory.INTERACTION,
            SgnEventFactory.EventAction.ANNOUNCEMENT_OPEN,
            "discover",
            id
        ).track();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void manageSubscription() {
        SubscribeDialog dialog = SubscribeDialog.newInstance(true);
        dialog.show(getChildFragmentManager(), SubscribeDialog.TAG);
    }

    @Override
    public void explainSubscription() {
        // getParentFragmentManager needs the fragment to be attached, hence the isAdded guard.
        if(isAdded()) {
            new NotificationIntroDialog().show(getParentFragmentManager(), NotificationIntroDialog.TAG);
        }
    }

    @Override
    public boolean hasMoreSubscriptionsToLoad() {
        // Logged-out users never page favourites, whatever the flag holds.
        return isLoggedIn() && hasMoreSubsToLoad;
    }

    @Override
    public void loadMoreSubscriptions() {
        fetchSubscription();
    }

    @Override
    public void contactUs() {
        FeedbackActivity.launch(getActivity(), DiscoveryFragment.class.getSimpleName());
    }

    @Override
    public void openCatalog(Catalog catalog) {
        // Catalogs that are only Incito are looked up by their Incito id, others by catalog id.
        int catalogPage = EtaDb.getInstance().getCatalogPage(
                catalog.isOnlyIncito() ? catalog.getIncitoId() : catalog.getId());

        // -1 means no saved page. Page 0 is saved in the background, and a model build is
        // scheduled 500 ms later so the list can show the saved state. Navigation still passes -1
        // as the page.
        if (catalogPage == -1) {
            String id = catalog.isOnlyIncito() ? catalog.getIncitoId() : catalog.getId();
            App.getInstance().getExecutor().execute(new CatalogPageSaver(id, catalog.getRunTill(), 0));
            controller.requestDelayedModelBuild(500);
        }

        DiscoveryFragmentDirections.ActionDiscoveryFragmentToSharedNestedGraph action = DiscoveryFragmentDirections.actionDiscoveryFragmentToSharedNestedGraph();
        action.setDestination(catalog.isOnlyIncito() ? NestedGraphEntryFragment.InternalDestination.INCITO_FRAGMENT : NestedGraphEntryFragment.InternalDestination.PUBLICATION_FRAGMENT);
        action.setCatalog(catalog);
        action.setPage(catalogPage);
        navigateSafe(action, R.id.discoveryFragment);
    }

    @Override
    public void seeAllOffers() {
        DiscoveryFragmentDirections.ActionDiscoveryFragmentToSharedNestedGraph action = DiscoveryFragmentDirections.actionDiscoveryFragmentToSharedNestedGraph();
        action.setDestination(NestedGraphEntryFragment.InternalDestination.OFFERS_FRAGMENT);
        navigateSafe(action, R.id.discoveryFragment);
    }

    @Override
    public boolean hasMoreOffersToLoad() {
        // Offers are fetched as a single page, so the controller is never told there are more.
        return false;
    }

    @Override
    public void loadMoreOffers() {

    }

    @Override
    public void onOfferClick(Offer offer) {
        DiscoveryFragmentDirections.ActionDiscoveryFragmentToSharedNestedGraph action = DiscoveryFragmentDirections.actionDiscoveryFragmentToSharedNestedGraph();
        action.setDestination(NestedGraphEntryFragment.InternalDestination.OFFERS_DETAILS_FRAGMENT);
        // Passes the whole offer, whereas the deep-link path passes only its id.
        action.setOffer(offer);
        navigateSafe(action, R.id.discoveryFragment);
    }

    @Override
    public void onOfferLongClick(Offer offer) {
        AddOfferEvent event = new AddOfferEvent(offer);
        // Posts the offer on the bus for whatever subscriber adds it; nothing else happens here.
        SgnBus.getInstance().post(event);
    }


    @Subscribe
    public void onEvent(NotificationEvent event) {
        // A notification event rewinds favourites without asking the controller to clear the list,
        // while a subscription event below clears it.
        resetSubscription(false);
        fetchSubscription();
    }

    @Subscribe
    public void onEvent(SubscriptionEvent event) {
        resetSubscription(true);
        fetchSubscription();
    }

    private void openPublicationFromDeepLink(String id, NestedGraphEntryFragment.InternalDestination internalDestination) {
        // The flag is set before the request, so returning from the deep link reloads the screen.
        // A null catalog, such as on error, leaves the user here.
        loadContentAfterDeepLinkIsShown = true;
        addRequest(new CatalogRequest(id, new DataListener<Catalog>() {
            @Override
            public void onResult(Catalog catalog, List<NorveRaError> list) {
                if (catalog == null) return;
                DiscoveryFragmentDirections.ActionDiscoveryFragmentToSharedNestedGraph action = DiscoveryFragmentDirections.actionDiscoveryFragmentToSharedNestedGraph();
                action.setDestination(internalDestination);
                action.setCatalog(catalog);
                navigateSafe(action, R.id.discoveryFragment);
            }
        }));
    }

    /**
     * Static, so the queued job keeps only the context and no reference to the fragment.
     */
    private static class ClearNotificationsRunner implements Runnable {
        private final Context mContext;

        private ClearNotificationsRunner(Context context) {
            this.mContext = context;
        }

        @Override
        public void run() {
            // Stored notifications are cleaned up first. The shown ones are then cancelled, and
            // every remaining record is marked dismissed and seen.
            EtaDb.getInstance().cleanupNotifications();
            SgnNotification.with(mContext).cancelAll();
            EtaDb.getInstance().dismissAllNotifications();
            EtaDb.getInstance().setAllNotificationSeen();
        }
    }
}
