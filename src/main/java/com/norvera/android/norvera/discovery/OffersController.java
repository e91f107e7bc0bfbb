/*
 * Turns a shared list of offers into RecyclerView models: one offer card per entry, followed by an
 * optional loading row. The owner appends offers and clears them on demand, and each build reads
 * them under the list's lock. The loading row asks the callbacks for the next page whenever it is
 * bound. It is added only while the callbacks report that more offers exist, so paging follows the
 * row being bound at the end of the list.
 */
package com.norvera.android.norvera.discovery;

import android.content.Context;
import android.graphics.Typeface;

import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.BaseEpoxyController;
import com.norvera.android.norvera.LoaderBindingModel_;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.discovery.models.OfferModel_;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.NumItemsInGridRow;
import com.norvera.android.norvera.utils.OfferFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OffersController extends BaseEpoxyController {
    /**
     * Synchronized wrapper so appends and clears don't interleave with a build; iteration still
     * needs the explicit lock taken in buildModels.
     */
    protected List<Offer> offersList = Collections.synchronizedList(new ArrayList<>());

    private OffersCallbacks callbacks;
    private Context context;
    /**
     * Pixel size read from a dimension resource, truncated by the int cast.
     */
    protected int imageSize;
    /**
     * Assigned by OffersController_EpoxyHelper.resetAutoModels, not in this class.
     */
    protected LoaderBindingModel_ moreOffers;

    /**
     * Implemented by the owning screen; the controller calls back on clicks and asks it about
     * paging.
     */
    public interface OffersCallbacks {
        void onOfferClick(Offer offer);
        void onOfferLongClick(Offer offer);
        boolean hasMoreOffersToLoad();
        void loadMoreOffers();
    }

    public OffersController(Context context, OffersCallbacks callbacks) {
        this.callbacks = callbacks;
        this.imageSize = (int) context.getResources().getDimension(R.dimen.discovery_offer_in_list_size);
        this.context = context;
    }

    /**
     * Only empties the data; the change shows up on the next model build.
     */
    public void clearOfferList() {
        offersList.clear();
    }

    /**
     * The offers are copied into the controller's own list, after any existing ones; the caller's
     * list is never written to.
     */
    public void setOfferList(final List<Offer> offers) {
        offersList.addAll(offers);
    }

    @Override
    protected void buildModels() {
        // Iterating a synchronized list requires holding its lock; otherwise a concurrent add or
        // clear during the loop could throw.
        synchronized (offersList) {
            for (Offer offer : offersList) {
                OfferFormatter offerFormatter = new OfferFormatter(context, offer);

                new OfferModel_()
                        .id(offer.getId())
                        .title(offer.getHeading())
                        .brandName(offer.getBranding() != null ? offer.getBranding().getName() : "")
                        .brandColor(offer.getBranding() != null ? new MaterialColorImpl(offer.getBranding().getMaterialColor()) : new MaterialColorImpl())
                        .imageUrl(offer.getImages().getView())
                        .size(imageSize)
                        .quantityAndUnitPrice(offerFormatter.hasQuantityAndUnitPrice() ? offerFormatter.getQuantityAndUnitPrice() : "")
                        .price(offerFormatter.getPrice())
                        .durationState(new DurationState(new Date(offer.getRunFrom().getTime()), new Date(offer.getRunTill().getTime())))
                        .showBottomSeparator(true)
                        .headingTypefaceStyle(Typeface.BOLD)
                        .clickListener((model, parentView, clickView, position) -> callbacks.onOfferClick(offer))
                        .longClickListener((model, parentView, clickView, position)  -> {
                            callbacks.onOfferLongClick(offer);
                            // Returning true marks the long click as consumed.
                            return true;
                        })
                        .addTo(this);
            }
        }

        // Binding the loader row is the paging trigger; the check is repeated at bind time because
        // the state may have changed since the build.
        moreOffers.onBind((model, view, position) -> {
            if (callbacks.hasMoreOffersToLoad()){
                callbacks.loadMoreOffers();
            }
        });
        moreOffers.spanSizeOverride(new NumItemsInGridRow(true));
        // Added only when more offers may exist; otherwise the list ends at the last offer card.
        moreOffers.addIf(callbacks.hasMoreOffersToLoad(), this);
    }

    /**
     * Empty means no offers are held, whether or not the loader row would be shown.
     */
    @Override
    public boolean isEmpty() {
        return offersList.isEmpty();
    }
}
