/*
 * Turns the offers held by OffersController into grid models for an offer search screen, with a
 * trailing "more offers" model that drives paging. buildModels walks offersList while holding its
 * lock, so replacing the list from another thread cannot interleave with the loop. Each offer
 * becomes one model whose click, long-click and add actions are passed to the callbacks. The
 * trailing model is added only while the callbacks report more offers, and binding it asks them to
 * load the next page.
 */
package com.norvera.android.norvera.plan;

import android.content.Context;
import android.graphics.Typeface;

import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.norvera.discovery.OffersController;
import com.norvera.android.norvera.discovery.models.OfferModel_;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.NumItemsInGridRow;
import com.norvera.android.norvera.utils.OfferFormatter;

import java.util.Date;

public class FindOfferController extends OffersController {

    private Context context;
    /**
     * Passed to every model as showAddShortcut, so the add shortcut is hidden when editing is not
     * allowed.
     */
    private boolean canEdit;
    /**
     * Kept in its own field, in addition to the copy given to super, so that the narrower
     * FindOfferCallbacks type with addToShoppinglist is available here.
     */
    private FindOfferCallbacks callbacks;

    FindOfferController(Context context, FindOfferCallbacks callbacks, boolean canEdit) {
        super(context, callbacks);
        this.callbacks = callbacks;
        this.canEdit = canEdit;
        this.context = context;
    }

    @Override
    protected void buildModels() {
        synchronized (offersList) {
            for (Offer o : offersList) {
                OfferFormatter formatter = new OfferFormatter(context, o);
                new OfferModel_().id(o.getId())
                        .title(o.getHeading())
                        .brandName(o.getBranding() != null ? o.getBranding().getName() : "")
                        .brandColor(o.getBranding() != null ? new MaterialColorImpl(o.getBranding().getMaterialColor()) : new MaterialColorImpl())
                        .imageUrl(o.getImages().getView())
                        .size(imageSize)
                        .quantityAndUnitPrice(formatter.hasQuantityAndUnitPrice() ? formatter.getQuantityAndUnitPrice() : "")
                        .price(formatter.getPrice())
                        .durationState(new DurationState(new Date(o.getRunFrom().getTime()), new Date(o.getRunTill().getTime())))
                        .showBottomSeparator(true)
                        .headingTypefaceStyle(Typeface.BOLD)
                        .showAddShortcut(canEdit)
                        .clickListener((model, parentView, clickedView, position) -> {
                            callbacks.onOfferClick(o);
                        })
                        .longClickListener((model, parentView, clickedView, position) -> {
                            callbacks.onOfferLongClick(o);
                            // Returning true marks the long click as consumed.
                            return true;
                        })
                        .addListener(((model, parentView, clickedView, position) -> {
                            callbacks.addToShoppinglist(o);
                        }))
                        .addTo(this);
            }
        }
        // Binding this model, usually when it scrolls into view, asks for the next page. The check
        // inside skips the request if paging has ended since the model was added.
        moreOffers
                .onBind((model, view, position) -> {
                    if (callbacks.hasMoreOffersToLoad()) {
                        callbacks.loadMoreOffers();
                    }
                })
                .spanSizeOverride(new NumItemsInGridRow(true))
                .addIf(callbacks.hasMoreOffersToLoad(),this);
    }

    public interface FindOfferCallbacks extends OffersCallbacks {

        /**
         * Called from an offer model's add shortcut, in addition to the click and long-click
         * callbacks inherited from OffersCallbacks.
         */
        void addToShoppinglist(Offer o);
    }

}
