/*
 * Builds the Epoxy model list for a discovery screen. The list is, in order: an optional
 * announcement card; a subscriptions header, an empty-state prompt and a horizontal subscription
 * carousel; a popular-offers header and carousel, a grid carousel on tablets and a snapping
 * horizontal one otherwise; a grid of dealer fronts with a paging loader; and a contact footer.
 * Data arrives through the set and clear methods, which add to or empty synchronized lists.
 * buildModels reads those lists while holding their locks and turns each item into a model.
 * Clicks, visibility events and page requests go out through DiscoveryCallbacks. Subscription and
 * offer image sizes are fixed in the constructor, while dealer-front sizes stay 0 until
 * setSpanCount runs.
 */
package com.norvera.android.norvera.discovery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.BoundViewHolders;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.BaseEpoxyController;
import com.norvera.android.norvera.BaseEpoxySnappyHorizontalCarouselModel_;
import com.norvera.android.norvera.DealerfrontHeaderBindingModel_;
import com.norvera.android.norvera.DiscoveryMessageviewStubBindingModel_;
import com.norvera.android.norvera.LoaderBindingModel_;
import com.norvera.android.norvera.PopularOfferHeaderBindingModel_;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.SubscriptionHeaderBindingModel_;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.dealerfront.DealerFront;
import com.norvera.android.norvera.discovery.carousels.GridCarouselModel_;
import com.norvera.android.norvera.discovery.carousels.SubscriptionCarousel;
import com.norvera.android.norvera.discovery.carousels.SubscriptionCarouselModel_;
import com.norvera.android.norvera.discovery.models.AnnouncementModel_;
import com.norvera.android.norvera.discovery.models.DealerfrontModel_;
import com.norvera.android.norvera.discovery.models.OfferModel_;
import com.norvera.android.norvera.discovery.models.SubscriptionModel_;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.NumItemsInGridRow;
import com.norvera.android.norvera.utils.OfferFormatter;
import com.norvera.android.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DiscoveryController extends BaseEpoxyController {

    /**
     * Receives every user action and paging request, and answers whether more subscriptions or
     * dealer fronts remain to load.
     */
    private DiscoveryCallbacks callbacks;
    /**
     * Fixed for the controller's lifetime so that buildModels can find these models again through
     * getModelById when it resets the carousels' scroll positions.
     */
    private final long offerCarouselId, subscriptionCarouselId, announcementId;

    /**
     * Set by the clear methods and cleared in buildModels only once the carousel's bound view has
     * been found. If the carousel is not on screen yet, the reset is tried again on the next
     * build.
     */
    private boolean resetOfferCarouselPosition, resetSubCarouselPosition;

    /**
     * The lists are synchronized because each add and clear is one atomic call. Iteration still
     * needs the list's own lock, which the model generators take.
     */
    private List<DealerFront> dealersList = Collections.synchronizedList(new ArrayList<>()),
            subscriptionList = Collections.synchronizedList(new ArrayList<>());
    private List<Offer> offersList = Collections.synchronizedList(new ArrayList<>());
    private AnnouncementsManager.Announcement currentAnnouncement = null;
    private Context context;
    private Resources resources;

    /**
     * These Epoxy auto models are single instances reused on every build, each keeping the same
     * id, so the header, prompt, loader and footer rows stay stable across rebuilds.
     */
    @AutoModel SubscriptionHeaderBindingModel_ subscriptionHeader;
    @AutoModel DiscoveryMessageviewStubBindingModel_ emptySubscription;
    @AutoModel DealerfrontHeaderBindingModel_ dealerfrontHeader;
    @AutoModel PopularOfferHeaderBindingModel_ offerHeader;
    @AutoModel LoaderBindingModel_ moreDealers;
    @AutoModel LoaderBindingModel_ moreSubs;
    @AutoModel DiscoveryMessageviewStubBindingModel_ footer;

    private String headerTitle;

    /**
     * IMAGE_RATIO is width divided by height, since heights below are computed as width /
     * IMAGE_RATIO. OFFERS_IN_VIEW is how many offer cards a carousel shows on screen at once.
     */
    private final float IMAGE_RATIO, OFFERS_IN_VIEW;

    /**
     * Sizes in pixels. They are recomputed on every setSpanCount call and are 0 before the first
     * call.
     */
    private int dealerfront_image_w, dealerfront_image_h;
    /**
     * Sizes in pixels, computed once from the smallest screen width, so they do not change on
     * rotation.
     */
    private int subscription_image_w, subscription_image_h;
    /**
     * Side length in pixels of the square offer image.
     */
    private int offer_image_w_h;

    DiscoveryController(Context context, DiscoveryCallbacks callbacks) {
        super();
        this.callbacks = callbacks;
        this.context = context;
        resources = this.context.getResources();

        Random r = new Random();
        //Keep the random ids non-negative; negative ids are used by the auto models
        this.offerCarouselId = Math.abs(r.nextLong());
        this.subscriptionCarouselId = Math.abs(r.nextLong());
        this.announcementId = Math.abs(r.nextLong());

        // A single TypedValue is reused for both reads. getValue with resolveRefs true follows
        // resource references, and getFloat reads the raw float stored in the dimen.
        TypedValue temp = new TypedValue();
        resources.getValue(R.dimen.discovery_image_ratio, temp, true);
        IMAGE_RATIO = temp.getFloat();

        resources.getValue(R.dimen.discovery_offer_in_view, temp, true);
        OFFERS_IN_VIEW = temp.getFloat();

        // see getSmallestScreenDp() for more info
        int smallestScreenDpW = getSmallestScreenDp();

        // Density converts dp to pixels: 1dp becomes density px.
        float density = resources.getDisplayMetrics().density;
        //return value in dp units
        float subscriptionSmallestW = smallestScreenDpW / resources.getInteger(R.integer.discovery_subscription_visible_item);
        // The division above is integer division before the float assignment. For example, 360dp
        // over 3 visible items gives 120dp, and at density 3.0 that is 360px wide.
        this.subscription_image_w = (int) (subscriptionSmallestW*density);
        // The dp height is truncated before scaling. With a ratio of 0.75, 120dp gives a height of
        // 160dp, which is 480px at density 3.0.
        int subscriptionSmallestH = (int)(subscriptionSmallestW / IMAGE_RATIO);
        this.subscription_image_h = (int) (subscriptionSmallestH*density);

        // getDimension already returns pixels. The cast drops the fraction.
        this.offer_image_w_h = (int) resources.getDimension(R.dimen.discovery_offer_size);
    }

    /**
     * Passing null leaves the announcement card out of the next build.
     */
    void setAnnouncement(AnnouncementsManager.Announcement announcement){
        this.currentAnnouncement = announcement;
    }

    /**
     * Each page is copied into the controller's own list, after the pages already there; the
     * caller's list is never written to. Duplicates are not filtered. To replace the data, clear
     * first. The same rule applies to the two setters below.
     */
    void setDealerfrontList(List<DealerFront> dealersList) {
        this.dealersList.addAll(dealersList);
    }

    void setSubscriptionList(List<DealerFront> subscriptionList) {
        this.subscriptionList.addAll(subscriptionList);
    }

    void setOfferList(List<Offer> offersList) {
        this.offersList.addAll(offersList);
    }

    void setHeaderTitle(String text) {
        headerTitle = text;
    }

    /**
     * The flag is assigned, not OR-ed, so a call with false cancels a scroll reset that is still
     * pending from an earlier call.
     */
    void clearSubscriptionList(boolean resetCarousels) {
        subscriptionList.clear();
        resetSubCarouselPosition = resetCarousels;
    }

    void clearDealerList() {
        dealersList.clear();
    }

    void clearOfferList() {
        offersList.clear();
        // Unlike the subscription list, clearing offers always asks for the offer carousel to
        // scroll back to its start.
        resetOfferCarouselPosition = true;
    }

    @Override
    public boolean isEmpty() {
        // The announcement is not counted, so the controller reports empty even when only an
        // announcement would be shown.
        return subscriptionList.isEmpty() && dealersList.isEmpty() && offersList.isEmpty();
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Phones take fixed sizes from resources. Tablets size each dealer-front tile from the
        // current screen width, so the size follows rotation and resizing.
        if(!DeviceUtils.isTablet(context)) {
            dealerfront_image_w = (int) resources.getDimension(R.dimen.discovery_dealerfront_width);
            dealerfront_image_h = (int) resources.getDimension(R.dimen.discovery_dealerfront_height);
        } else {
            int currentScreenDpW = getCurrentScreenDp();
            float density = resources.getDisplayMetrics().density;
            int itemsPerRow = resources.getInteger(R.integer.discovery_item_per_row);
            // The padding is read in pixels and converted to dp, truncated to an int.
            int horizontalPad = (int)(resources.getDimension(R.dimen.discovery_horizontal_padding) / density);
            // Example: at 800dp wide with 2 items per row and 16dp padding, the tile is 800/2 − 32
            // = 368dp wide.
            float dealerfrontW = ((currentScreenDpW / itemsPerRow)) - (horizontalPad * 2);
            // Continuing the example with a ratio of 0.75: 368 / 0.75 is about 490.67, truncated
            // to 490dp. At density 2.0 the tile becomes 736×980px.
            int dealerfrontH =  (int)(dealerfrontW / IMAGE_RATIO);
            this.dealerfront_image_w = (int) (dealerfrontW*density);
            this.dealerfront_image_h = (int) (dealerfrontH*density);
        }
    }

    @Override
    protected void buildModels() {
        // The empty-state prompt shows only while the user setting still allows it and no
        // subscriptions are loaded.
        boolean showEmptyState = App.getInstance().getSettings().showSubscriptionEmptyState() && subscriptionList.isEmpty();

        // Added first so the announcement card sits at the top of the list.
        if(currentAnnouncement != null){
            buildAnnouncement();
        }

        buildSubscriptionHeader(showEmptyState);
        buildEmptySubscriptionModel(showEmptyState);
        buildSubscriptionSection(showEmptyState);

        // The offer header gets extra top padding only when a subscriptions header is shown above
        // it.
        buildOfferHeader(!subscriptionList.isEmpty() || showEmptyState);
        buildOfferSection();

        buildDealerfrontHeader();
        buildDealerfrontSection();

        buildFooterModel();

        // The adapter's currently bound holders are used, so the scroll reset only happens if the
        // offer carousel is already bound to a view.
        if(resetOfferCarouselPosition) {
            BoundViewHolders holders = getAdapter().getBoundViewHolders();
            EpoxyModel carouselModel = getAdapter().getModelById(offerCarouselId);
            if (carouselModel != null) {
                RecyclerView.ViewHolder carouselHolder = holders.getHolderForModel(carouselModel);
                if (carouselHolder != null) {
                    View carouselView = carouselHolder.itemView;
                    ((Carousel) carouselView).scrollToPosition(0);
                    resetOfferCarouselPosition = false;
                }
            }
        }
        // This follows the same steps as the offer reset above, but casts the view to
        // SubscriptionCarousel.
        if (resetSubCarouselPosition) {
            BoundViewHolders holders = getAdapter().getBoundViewHolders();
            EpoxyModel carouselModel = getAdapter().getModelById(subscriptionCarouselId);
            if (carouselModel != null) {
                RecyclerView.ViewHolder carouselHolder = holders.getHolderForModel(carouselModel);
                if (carouselHolder != null) {
                    View carouselView = carouselHolder.itemView;
                    ((SubscriptionCarousel)carouselView).scrollToPosition(0);
                    resetSubCarouselPosition = false;
                }
            }
        }
    }

    private void buildOfferSection(){
        // Carousel.Padding takes pixel values. Only the end side gets padding, and items have no
        // spacing between them.
        Carousel.Padding paddingHolder = new Carousel.Padding(
                0, //Start
                0, //Top
                resources.getDimensionPixelSize(R.dimen.discovery_horizontal_padding), //Right
                0, //Bottom
                0); //Between items
        // Both branches use the same id, padding and models. Only the carousel type differs: a
        // grid on tablets, a snapping horizontal row elsewhere. Offer models are generated even
        // when the list is empty, but the carousel is then not added.
        if (DeviceUtils.isTablet(context)) {
            new GridCarouselModel_()
                    .id(this.offerCarouselId)
                    .padding(paddingHolder)
                    .numViewsToShowOnScreen(OFFERS_IN_VIEW)
                    .models(generatePopularOfferModels())
                    .addIf(!offersList.isEmpty(), this);
        } else {
            new BaseEpoxySnappyHorizontalCarouselModel_()
                    .id(this.offerCarouselId)
                    .padding(paddingHolder)
                    .numViewsToShowOnScreen(OFFERS_IN_VIEW)
                    .models(generatePopularOfferModels())
                    .addIf(!offersList.isEmpty(), this);
        }
    }

    /**
     * The click handler reads currentAnnouncement when the click happens, not when the model was
     * built, and passes the action link together with the announcement id.
     */
    private void buildAnnouncement(){
        new AnnouncementModel_()
                .id(announcementId)
                .headerText(currentAnnouncement.title)
                .descriptionText(currentAnnouncement.body)
                .buttonText(currentAnnouncement.action.title)
                .clickListener( (model, p, v, pos) -> callbacks.openLink(currentAnnouncement.action.link, currentAnnouncement.id) )
                .addIf(currentAnnouncement != null, this);
    }

    /**
     * Shown only when there are offers. Visibility state changes are forwarded with the state
     * value Epoxy reports.
     */
    private void buildOfferHeader(boolean showExtraPadding) {
        offerHeader
                .extraPadding(showExtraPadding)
                .clickListener((m,p,v,pos) -> callbacks.seeAllOffers())
                .spanSizeOverride(new NumItemsInGridRow(true))
                .onVisibilityStateChanged((m, p, pos) -> callbacks.popularOfferHeaderVisibilityEvent(pos))
                .addIf(!offersList.isEmpty(), this);
    }

    /**
     * In the empty state, the header is shown but its manage button is hidden.
     */
    private void buildSubscriptionHeader(boolean showEmptyState) {

        subscriptionHeader
                .clickListener( (model, parent, clickView, pos) -> callbacks.manageSubscription() )
                .buttonIsVisible(!showEmptyState)
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!subscriptionList.isEmpty() || showEmptyState, this);


    }

    private void buildEmptySubscriptionModel(boolean showEmptyState) {

        emptySubscription
                .message(context.getString(R.string.subscription_explanation))
                .dismissIsVisible(true)
                .dismiss((m, p, v, pos) -> {
                    // The setting is turned off before the rebuild, so showEmptyState is false on
                    // the next build and the prompt disappears.
                    App.getInstance().getSettings().setSubscriptionEmptyState(false);
                    requestModelBuild();
                })
                .actionText(context.getString(R.string.get_started))
                .action((m, p, v, pos) -> callbacks.explainSubscription())
                .additionalBottomSpace(false)
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(showEmptyState, this);
    }

    private void buildSubscriptionSection( boolean showEmptyState ) {
        Carousel.Padding paddingHolder;
        // The bottom padding is a literal 35 pixels, applied only when no dealer fronts follow.
        // The spacing between items comes from a dimen.
        paddingHolder = new Carousel.Padding(
                resources.getDimensionPixelSize(R.dimen.discovery_horizontal_padding), //start
                0, //top
                resources.getDimensionPixelSize(R.dimen.discovery_horizontal_padding), //end
                dealersList.isEmpty() ? 35 : 0, //bottom
                resources.getDimensionPixelSize(R.dimen.subscription_between_item_padding)); //between items

        // Added only when subscriptions exist, so in the empty state the prompt appears with no
        // carousel.
        new SubscriptionCarouselModel_()
                .id(this.subscriptionCarouselId)
                .padding(paddingHolder)
                .models(generateSubscriptionModels(showEmptyState))
                .addIf(!subscriptionList.isEmpty(), this);
    }

    private void buildDealerfrontHeader() {
        // The text comes from setHeaderTitle. The click asks the host to change how dealers are
        // ordered.
        dealerfrontHeader
                .text(headerTitle)
                .clickListener( (model, parent, clickView, pos) -> callbacks.orderDealerBy())
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!dealersList.isEmpty(), this);
    }

    private void buildDealerfrontSection() {
        // A span count of 1 is treated as portrait. Portrait uses the thumbnail image and leaves
        // the text width unbounded, while wider layouts use the larger view image.
        boolean isPortraitMode = getSpanCount() == 1;

        // Collections.synchronizedList iterators are not synchronized, so the whole loop holds the
        // list's lock. This keeps an add or clear from another thread from breaking the iteration.
        synchronized (dealersList) {

            for (DealerFront dealerFront : dealersList) {
                // Dealer fronts with no catalogs are skipped. For the rest, the first catalog
                // supplies the image and validity, and the count is the number of catalogs.
                if (dealerFront.getCatalogs().size() > 0) {

                    new DealerfrontModel_()
                            .id(dealerFront.getDealer().getId())
                            .name(dealerFront.getDealer().getName())
                            .isRead(allCatalogAreRead(dealerFront.getCatalogs()))
                            .imageUrl(isPortraitMode ?
                                    dealerFront.getCatalogs().get(0).getImages().getThumb() :
                                    dealerFront.getCatalogs().get(0).getImages().getView())
                            .imageHeight(this.dealerfront_image_h)
                            .imageWidth(this.dealerfront_image_w)
                            .setMaxWidthForText(!isPortraitMode)
                            .count(dealerFront.getCatalogs().size())
                            .validity(new DurationState(dealerFront.getCatalogs().get(0)))
                            .clickListener((model, parent, clickView, pos) -> callbacks.onDealerClick(dealerFront.getCatalogs()))
                            .spanSizeOverride(new NumItemsInGridRow(false))
                            .addTo(this);
                }
            }
        }
        // Binding the loader row, which happens when it scrolls into view, asks the host for the
        // next page. The row is added only while more pages exist and at least one dealer front is
        // shown.
        moreDealers
                .onBind((m, p, pos) -> {
                    if (callbacks.hasMoreDealerfrontsToLoad()) { //TODO Do we need this check ?
                        callbacks.loadMoreDealerfronts();
                    }
                })
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(callbacks.hasMoreDealerfrontsToLoad()
                        && !dealersList.isEmpty(), this);
    }

    private void buildFooterModel() {
        // The footer appears only once there are no more dealer pages to load, so it replaces the
        // loader at the end of the list.
        footer
                .message(context.getString(R.string.contact_desc))
                .dismissIsVisible(false)
                .actionText(context.getString(R.string.contact))
                .action((m, p, v, pos) -> callbacks.contactUs())
                .additionalBottomSpace(true)
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!callbacks.hasMoreDealerfrontsToLoad(), this);
    }

    /**
     * Utility for getting the current width of the screen in dp.
     *
     * @return The current width of the screen in dp.
     */
    private int getCurrentScreenDp(){
        return resources.getConfiguration().screenWidthDp;
    }

    /**
     * Utility for getting the smallest screen width in dp.
     *
     * @return The smallest screen width of the screen in dp.
     */
    private int getSmallestScreenDp(){
        return  resources.getConfiguration().smallestScreenWidthDp;
    }

    /**
     * A catalog counts as read when EtaDb returns a stored page other than -1. Incito-only
     * catalogs are looked up by their incito id. An empty list returns true.
     */
    private boolean allCatalogAreRead(List<Catalog> catalogs) {
        EtaDb etaDb = EtaDb.getInstance();
        for(Catalog c : catalogs) {
            if(etaDb.getCatalogPage(c.isOnlyIncito() ? c.getIncitoId() : c.getId()) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * showPlaceHolder is the empty-state flag from buildModels. Each subscription becomes one
     * model, using its first catalog for the image and validity.
     */
    private List<? extends EpoxyModel<?>> generateSubscriptionModels(boolean showPlaceHolder) {

        List<EpoxyModel<?>> list = new ArrayList<>();
        synchronized (subscriptionList) {
            for(DealerFront dealerFront : subscriptionList) {
                SubscriptionModel_ subscriptionModel = new SubscriptionModel_();
                subscriptionModel
                        .id(dealerFront.getDealer().getId())
                        .name(dealerFront.getDealer().getName())
                        .isRead(allCatalogAreRead(dealerFront.getCatalogs()))
                        .imageUrl(dealerFront.getCatalogs().get(0).getImages().getView())
                        .imageHeight(this.subscription_image_h)
                        .imageWidth(this.subscription_image_w)
                        .count(dealerFront.getCatalogs().size())
                        .validity(new DurationState(dealerFront.getCatalogs().get(0)))
                        .clickListener((model, parent, clickView, pos) -> callbacks.onDealerClick(dealerFront.getCatalogs()));

                list.add(subscriptionModel);
            }
        }

            // The loader goes at the end of the carousel, so scrolling to the last card triggers
            // the next page. It is left out in the empty state and when the list is empty.
            if((callbacks.hasMoreSubscriptionsToLoad() && !showPlaceHolder) && !subscriptionList.isEmpty()) {
                // The reused moreSubs auto model is placed inside the carousel's model list rather
                // than added to the controller directly.
                LoaderBindingModel_ loader = this.moreSubs;
                loader.onBind((m, p, pos) -> {
                    if (callbacks.hasMoreSubscriptionsToLoad()) { //TODO Do we need this check ?
                        callbacks.loadMoreSubscriptions();
                    }
                });
                list.add(loader);
            }

        return list;
    }

    private List<? extends EpoxyModel<?>> generatePopularOfferModels() {
        List<EpoxyModel<?>> list = new ArrayList<>();

        synchronized (offersList) {
            for(Offer offer : offersList){
                // The formatter produces the displayed price text for this offer.
                OfferFormatter formatter = new OfferFormatter(context, offer);

                    OfferModel_ offerModel = new OfferModel_();
                    // The imageUrl setter is called twice with the same value. The second call has
                    // no further effect.
                    offerModel
                            .id(offer.getId())
                            .title(offer.getHeading())
                            .imageUrl(offer.getImages().getView())
                            .brandName(offer.getBranding() != null ? offer.getBranding().getName() : "")
                            .brandColor(offer.getBranding() != null ?
                                    new MaterialColorImpl(offer.getBranding().getMaterialColor()) : new MaterialColorImpl())
                            .imageUrl(offer.getImages().getView())
                            .quantityAndUnitPrice("")
                            .price(formatter.getPrice())
                            .durationState(new DurationState(
                                    new Date(offer.getRunFrom().getTime()),
                                    new Date(offer.getRunTill().getTime())))
                            .size(this.offer_image_w_h)
                            .showBottomSeparator(DeviceUtils.isTablet(context))
                            .headingTypefaceStyle(Typeface.NORMAL)
                            .clickListener((model, dataBind, view, pos) -> callbacks.onOfferClick(offer))
                            .longClickListener((model, holder, view, position) -> {
                                // Returning true consumes the long press, so a normal click does
                                // not follow it.
                                callbacks.onOfferLongClick(offer);
                                return true;
                            });

                    list.add(offerModel);
                }
        }
        return list;
    }

    /**
     * The offer click and long-click callbacks used above come from the inherited OffersCallbacks.
     */
    public interface DiscoveryCallbacks extends OffersController.OffersCallbacks {
        void contactUs();
        void explainSubscription();
        void manageSubscription();
        void loadMoreDealerfronts();
        void loadMoreSubscriptions();
        boolean hasMoreDealerfrontsToLoad();
        boolean hasMoreSubscriptionsToLoad();
        void onDealerClick(List<Catalog> catalogs);
        void seeAllOffers();
        void orderDealerBy();
        void popularOfferHeaderVisibilityEvent(int visibilityState);
        void openLink(String link, String id);
    }
}
