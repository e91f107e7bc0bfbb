/*
 * Builds the search results screen from three lists kept by the controller: catalogs in one
 * horizontal snapping carousel, stores in another, then a grid of offers ending in a loader row
 * that asks for the next page. Callers append results through the set methods, or clear the lists
 * first to start over, and then request a build. Clicks on cards go back through the callbacks.
 */
package com.norvera.android.norvera.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.TypedValue;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Store;
import com.norvera.android.sdk.utils.CatalogThumbBitmapTransformation;
import com.norvera.android.norvera.BaseEpoxyController;
import com.norvera.android.norvera.BaseEpoxySnappyHorizontalCarouselModel_;
import com.norvera.android.norvera.LoaderBindingModel_;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.discovery.OffersController;
import com.norvera.android.norvera.discovery.models.OfferModel_;
import com.norvera.android.norvera.search.models.CatalogCardModel_;
import com.norvera.android.norvera.search.models.StoreCardModel_;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.NumItemsInGridRow;
import com.norvera.android.norvera.utils.OfferFormatter;
import com.norvera.android.norvera.utils.SpanUtils;
import com.norvera.android.norvera.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class SearchResultController extends BaseEpoxyController {

    /**
     * Random ids drawn once per controller keep each carousel the same model across rebuilds.
     */
    private final long catalogCarouselId;
    private final long storeCarouselId;

    /**
     * How many cards each carousel shows at once, read as float values from dimension resources in
     * the constructor.
     */
    private final float CATALOG_CAROUSEL_ITEM_IN_VIEW;
    private final float STORE_CAROUSEL_ITEM_IN_VIEW;
    private Context context;
    private Resources resources;
    private SearchResultCallbacks callbacks;
    /**
     * Synchronized so that add and clear calls from other threads are serialised with the builds,
     * which lock each list while iterating over it.
     */
    private List<Catalog> catalogsList = Collections.synchronizedList(new ArrayList<Catalog>());
    private List<Store> storesList = Collections.synchronizedList(new ArrayList<Store>());
    private List<Offer> offersList = Collections.synchronizedList(new ArrayList<Offer>());
    /**
     * The load-more row at the end of the offer grid, and the generated helper gives it a fresh
     * instance before each build.
     */
    @AutoModel
    LoaderBindingModel_ moreOffers;
    private int offer_image_w_h;

    SearchResultController(Context context, SearchResultCallbacks callbacks) {
        this.callbacks = callbacks;
        this.context = context;
        resources = context.getResources();
        Random rand = new Random();
        catalogCarouselId = Math.abs(rand.nextLong());
        storeCarouselId = Math.abs(rand.nextLong());
        TypedValue value = new TypedValue();
        // true resolves resource references to the final value, and the same TypedValue is reused
        // for the second read.
        resources.getValue(R.dimen.search_catalog_carousel_item_in_view, value, true);
        CATALOG_CAROUSEL_ITEM_IN_VIEW = value.getFloat();
        resources.getValue(R.dimen.search_store_carousel_item_in_view, value, true);
        STORE_CAROUSEL_ITEM_IN_VIEW = value.getFloat();


        // The offer image side in pixels, truncated to an int.
        offer_image_w_h = (int) resources.getDimension(R.dimen.discovery_offer_in_list_size);

    }

    /**
     * The given list is copied into the controller's own list, after any entries already there, as
     * when adding further pages. The same rule applies to stores and offers.
     */
    void setCatalogList(List<Catalog> l) {
        catalogsList.addAll(l);

    }

    void setStoreList(List<Store> l) {
        storesList.addAll(l);
    }

    void setOfferList(List<Offer> l) {
        offersList.addAll(l);
    }

    /**
     * Clearing before a set call replaces the results instead of appending to them.
     */
    void clearCatalogList() {
        catalogsList.clear();
    }

    void clearStoreList() {
        storesList.clear();
    }

    void clearOfferList() {
        offersList.clear();
    }

    @Override
    public boolean isEmpty() {
        // Reports empty only when all three lists are empty.
        return offersList.isEmpty() && storesList.isEmpty() && catalogsList.isEmpty();
    }


    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
    }

    @Override
    protected void buildModels() {
        // This order puts the catalog carousel first, then the store carousel, then the offers.
        buildCatalogSection();
        buildStoreSection();
        buildOfferSection();
    }

    private void buildOfferSection() {
        // Iterating a synchronized list needs its lock held, so concurrent set or clear calls wait
        // until the offer models are built.
        synchronized(offersList) {
            for (Offer offer : offersList) {
                final OfferFormatter offerFormatter = new OfferFormatter(context, offer);
                OfferModel_ model = new OfferModel_();
                // Offers without branding get an empty brand name and a default colour, and the
                // run dates are wrapped in new Date objects for the duration state.
                model.id(offer.getId())
                        .title(offer.getHeading())
                        .brandName(offer.getBranding() != null ? offer.getBranding().getName() : "")
                        .brandColor(offer.getBranding() != null ? new MaterialColorImpl(offer.getBranding().getMaterialColor()) : new MaterialColorImpl())
                        .imageUrl(offer.getImages().getView())
                        .size(offer_image_w_h)
                        .quantityAndUnitPrice(offerFormatter.hasQuantityAndUnitPrice() ? offerFormatter.getQuantityAndUnitPrice() : "")
                        .price(offerFormatter.getPrice())
                        .durationState(new DurationState(new Date(offer.getRunFrom().getTime()), new Date(offer.getRunTill().getTime())))
                        .showBottomSeparator(true)
                        .headingTypefaceStyle(Typeface.BOLD)
                        .clickListener((_model, parentView, clickedView, position) -> callbacks.onOfferClick(offer))
                        .longClickListener((_model, parentView, clickedView, position) -> {
                            callbacks.onOfferLongClick(offer);
                            // Returning true marks the long click as handled.
                            return true;
                        })
                        .addTo(this);
            }
        }
        // The loader row is added only while more offers can be loaded and spans a whole grid row.
        // When it is bound, it checks again and asks for the next page.
        moreOffers.onBind((model, view, position) -> {
            if (callbacks.hasMoreOffersToLoad()) {
                callbacks.loadMoreOffers();
            }
        })
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(callbacks.hasMoreOffersToLoad(), this);
    }

    private void buildCatalogSection() {
        // Carousel.Padding takes left, top, right, bottom and item spacing in pixels, so this
        // carousel gets only right padding.
        Carousel.Padding padding = new Carousel.Padding(0, 0, resources.getDimensionPixelSize(R.dimen.discovery_horizontal_padding), 0, 0);
        BaseEpoxySnappyHorizontalCarouselModel_ model_ = new BaseEpoxySnappyHorizontalCarouselModel_();
        model_.id(catalogCarouselId);
        model_.padding(padding);
        model_.numViewsToShowOnScreen(CATALOG_CAROUSEL_ITEM_IN_VIEW);
        model_.models(generateCatalogCardModels());
        // Card models are built even when there are no catalogs, and addIf then leaves the
        // carousel out.
        model_.addIf(!catalogsList.isEmpty(), this);
    }

    private void buildStoreSection() {
        // Top, right and bottom padding, with no left padding and no spacing between cards.
        Carousel.Padding padding = new Carousel.Padding(0,
                resources.getDimensionPixelSize(R.dimen.discovery_horizontal_padding),
                resources.getDimensionPixelSize(R.dimen.discovery_horizontal_padding),
                resources.getDimensionPixelSize(R.dimen.discovery_horizontal_padding),
                0);

        BaseEpoxySnappyHorizontalCarouselModel_ store_ = new BaseEpoxySnappyHorizontalCarouselModel_();
        store_.id(storeCarouselId);
        store_.padding(padding);
        store_.numViewsToShowOnScreen(STORE_CAROUSEL_ITEM_IN_VIEW);
        store_.models(generateStoreCardModels());
        store_.addIf(!storesList.isEmpty(), this);
    }

    private List<? extends EpoxyModel<?>> generateStoreCardModels() {
        List<StoreCardModel_> result = new ArrayList<>();
        synchronized(storesList) {
            for (Store store : storesList) {
                // The distance runs from the SDK's current location to the store, and zip code and
                // city are joined by a single space.
                result.add(new StoreCardModel_()
                        .id(store.getId())
                        .distance(Tools.formatDistance(NorveRa.getInstance().getLocation().distanceTo(store)))
                        .dealerBranding(store.getBranding())
                        .street(store.getStreet())
                        .zipCode(String.format("%s %s", store.getZipcode(), store.getCity()))
                        .clickListener((model, parentView, clickedView, position) -> {
                            callbacks.openStore(store);
                        }));
            }
        }
        return result;
    }

    private List<? extends EpoxyModel<?>> generateCatalogCardModels() {
        List<CatalogCardModel_> result = new ArrayList<>();
        synchronized(catalogsList) {
            for (Catalog catalog : catalogsList) {
                // A catalog may have no store, and its store fields then fall back to empty
                // strings and its distance to an empty span.
                Store store = catalog.getStore();
                // A stored page number other than -1 marks the catalog as read.
                result.add(new CatalogCardModel_()
                        .id(catalog.getId())
                        .imageUrl(catalog.getImages().getThumb())
                        .bitmapTransformation(new CatalogThumbBitmapTransformation(catalog))
                        .durationState(new DurationState(catalog))
                        .dealerName(catalog.getBranding().getName())
                        .storeStreet(store != null ? store.getStreet() : "")
                        .storeZipCode(store != null ? store.getZipcode() : "")
                        .storeCity(store != null ? store.getCity() : "")
                        .isRead(EtaDb.getInstance().getCatalogPage(catalog) != -1)
                        .distance(store != null ? SpanUtils.getDistanceMarker(context, store) : new SpannableString(""))
                        .clickListener((model, parentView, clickedView, position) -> callbacks.openCatalog(catalog)));
            }
        }
        return result;
    }


    /**
     * Adds catalog and store opening to the offer callbacks, which supply the click, long click
     * and paging methods used above.
     */
    public interface SearchResultCallbacks extends OffersController.OffersCallbacks {
        void openCatalog(Catalog catalog);

        void openStore(Store store);
    }
}
