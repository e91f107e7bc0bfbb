/*
 * Turns the catalogs and offers loaded for one store into Epoxy models for a grid list: a snapping
 * horizontal carousel of catalogs, then a popular-offers header and one row per offer, or an empty
 * layout when neither list has entries. Data comes in through setCatalogList and setOfferList,
 * which only append, and the owner must call requestModelBuild afterwards so that buildModels
 * reads the lists. Both lists are synchronized wrappers, and they are locked while being iterated.
 * Clicks on catalogs, offers and the header go to the StoreDetailsCallback given at construction.
 */
package com.norvera.android.norvera.fragment.storedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.BaseEpoxyController;
import com.norvera.android.norvera.BaseEpoxySnappyHorizontalCarouselModel_;
import com.norvera.android.norvera.PopularOfferHeaderBindingModel_;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.StoreDetailsEmptyLayoutBindingModel_;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.discovery.AvailableCatalogsController;
import com.norvera.android.norvera.discovery.OffersController;
import com.norvera.android.norvera.discovery.models.OfferModel_;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.NumItemsInGridRow;
import com.norvera.android.norvera.utils.OfferFormatter;
import com.norvera.android.norvera.utils.SpanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class StoreDetailsController extends BaseEpoxyController {

    /**
     * The helper assigns auto models a fresh instance before each build; they are never created in
     * this class.
     */
    @AutoModel
    StoreDetailsEmptyLayoutBindingModel_ emptyLayout;
    @AutoModel
    PopularOfferHeaderBindingModel_ offerHeader;

    private StoreDetailsCallback callback;
    /**
     * Chosen randomly once per controller instance, so the carousel keeps the same id across
     * rebuilds.
     */
    private final long CATALOG_CAROUSEL_ID;
    /**
     * Read as a float, so it can be fractional; buildModels uses it to decide how many catalogs
     * fit on screen.
     */
    private final float CATALOG_IN_VIEW;

    private Context context;
    /**
     * These sizes are read once from dimension resources in the constructor and truncated to whole
     * pixels.
     */
    private int catalogW;
    private int catalogH;
    private int offersWH;

    /**
     * Synchronized wrappers; iterating over them still requires holding the list's own lock, which
     * buildModels and generateCatalogModels take.
     */
    private List<Catalog> catalogsList = Collections.synchronizedList(new ArrayList<>());
    private List<Offer> offersList = Collections.synchronizedList(new ArrayList<>());

    StoreDetailsController(Context context, StoreDetailsCallback callback) {
        this.context = context;
        this.callback = callback;
        this.CATALOG_CAROUSEL_ID = Math.abs(new Random().nextLong());
        this.catalogW = (int) context.getResources().getDimension(R.dimen.discovery_available_dialog_image_w);
        this.catalogH = (int) context.getResources().getDimension(R.dimen.discovery_available_dialog_image_h);
        this.offersWH = (int) context.getResources().getDimension(R.dimen.discovery_offer_in_list_size);

        // Read as a raw float through TypedValue rather than with getDimension, which would scale
        // the value to pixels.
        TypedValue outValue = new TypedValue();
        context.getResources().getValue(R.dimen.store_details_catalog_in_view, outValue, true);
        CATALOG_IN_VIEW = outValue.getFloat();
    }

    /**
     * The given list is copied into the controller's own list, after any catalogs already there,
     * so repeated deliveries add up and duplicates are kept.
     */
    void setCatalogList(List<Catalog> catalogList) {
        this.catalogsList.addAll(catalogList);
    }

    /**
     * Same merge rule as setCatalogList: the given list is appended.
     */
    void setOfferList(List<Offer> offersList) {
        this.offersList.addAll(offersList);
    }

    @Override
    protected void buildModels() {

        // Padding is horizontal spacing left and right, vertical spacing on top, and zero bottom
        // and item spacing. The carousel shows the exact catalog count when it fits within the
        // whole part of CATALOG_IN_VIEW, otherwise the float itself: with 2.5, one catalog gives
        // 1, two give 2, and three or more give 2.5, so half a card shows. The carousel is added
        // only when there is at least one catalog.
        Carousel.Padding catalogPadding = new Carousel.Padding(
                context.getResources().getDimensionPixelSize(R.dimen.discovery_horizontal_padding),
                context.getResources().getDimensionPixelSize(R.dimen.discovery_vertical_padding),
                context.getResources().getDimensionPixelSize(R.dimen.discovery_horizontal_padding),
                0,
                0
        );

        /*
         * Catalog Carousel
         */
        new BaseEpoxySnappyHorizontalCarouselModel_()
                .id(CATALOG_CAROUSEL_ID)
                .padding(catalogPadding)
                .numViewsToShowOnScreen(catalogsList.size() <= (int) CATALOG_IN_VIEW ? catalogsList.size() : CATALOG_IN_VIEW)
                .models(generateCatalogModels())
                .addIf(!catalogsList.isEmpty(), this);


        /*
         * Offer Header
         */
        offerHeader
                .extraPadding(false)
                .clickListener((model, parentView, clickedView, position) -> callback.seeAllOffers())
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(!offersList.isEmpty(),this);

        /*
         * Offer items
         */
        synchronized (offersList) {
            // The lock is held for the whole loop so an append from setOfferList cannot break the
            // iteration.
            for (Offer offer : offersList) {
                // A new formatter per offer supplies the price text; quantity and unit price
                // become an empty string when the formatter reports none.
                OfferFormatter offerFormatter = new OfferFormatter(context, offer);
                // Offers without branding get an empty brand name and a default MaterialColorImpl;
                // the run dates are copied into new Date objects for DurationState.
                new OfferModel_()
                        .id(offer.getId())
                        .title(offer.getHeading())
                        .brandName((offer.getBranding() != null ? offer.getBranding().getName() : ""))
                        .brandColor((offer.getBranding() != null ? new MaterialColorImpl(offer.getBranding().getMaterialColor()) : new MaterialColorImpl()))
                        .imageUrl(offer.getImages().getView())
                        .size(offersWH)
                        .quantityAndUnitPrice(offerFormatter.hasQuantityAndUnitPrice() ? offerFormatter.getQuantityAndUnitPrice() : "")
                        .price(offerFormatter.getPrice())
                        .durationState(new DurationState(new Date(offer.getRunFrom().getTime()), new Date(offer.getRunTill().getTime())))
                        .showBottomSeparator(true)
                        .headingTypefaceStyle(Typeface.BOLD)
                        .clickListener((model, parentView, clickedView, position) -> {
                            callback.onOfferClick(offer);
                        })
                        .longClickListener((model, parentView, clickedView, position) -> {
                            callback.onOfferLongClick(offer);
                            // we have consumed the click
                            return true;
                        })
                        .addIf(!offersList.isEmpty(), this);
            }
        }

        // Shown only when both lists are empty, which includes the state before either response
        // has been merged in.
        emptyLayout.addIf(catalogsList.isEmpty() && offersList.isEmpty(), this);
    }

    /**
     * Builds one catalog card per entry, in list order, under the list lock. The validity text is
     * the icon span from SpanUtils followed by the from-to label, and a catalog counts as read
     * when the database returns any stored page other than -1.
     */
    private List<? extends EpoxyModel<?>> generateCatalogModels() {
        final List<StoreDetailCatalogModel_> catalogModels = new ArrayList<>();
        synchronized (catalogsList) {
            for (Catalog catalog : catalogsList) {
                DurationState durationState = new DurationState(catalog);
                SpannableStringBuilder validityIcon = SpanUtils.getValidityIcon(context, durationState);
                validityIcon.append(durationState.getFromToLabel());

                StoreDetailCatalogModel_ model = new StoreDetailCatalogModel_()
                        .id(catalog.getId())
                        .validity(validityIcon)
                        .color(durationState.getColor(context))
                        .info(durationState.getDaysToGoString(context))
                        .isRead(EtaDb.getInstance().getCatalogPage(catalog) != -1)
                        .imageUrl(catalog.getImages().getView())
                        .imageHeight(catalogH)
                        .imageWidth(catalogW)
                        .clickListener((model1, parentView, clickedView, position) -> {
                            callback.openCatalog(catalog);
                        });

                catalogModels.add(model);
            }
        }

        return catalogModels;
    }

    /**
     * Reports non-empty regardless of the lists; the empty state is shown by the emptyLayout model
     * instead.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Implemented by the fragment; it joins the catalog and offer callbacks with seeAllOffers for
     * the header click.
     */
    public interface StoreDetailsCallback extends AvailableCatalogsController.AvailableCatalogCallbacks, OffersController.OffersCallbacks {
        void seeAllOffers();
    }
}
