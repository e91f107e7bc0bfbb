/*
 * Lays out one shopping list as a scrolling column. The order is a top anchor, the unticked items
 * in list order, then a separator and the ticked items if any exist, then a footer with the total
 * and a remove-ticked button, and finally an empty-state row when the list has no items. The four
 * fixed rows come from package-private fields that ShoppinglistController_EpoxyHelper fills before
 * each build. Each item row resolves its offer, formats price, brand and run dates, and sends taps
 * back through ShoppinglistCallbacks.
 */
package com.norvera.android.norvera.plan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;

import com.airbnb.epoxy.Typed2EpoxyController;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.norvera.ShoppinglistEmptyBindingModel_;
import com.norvera.android.norvera.ShoppinglistFooterBindingModel_;
import com.norvera.android.norvera.ShoppinglistSeparatorBindingModel_;
import com.norvera.android.norvera.ShoppinglistTopAnchorBindingModel_;
import com.norvera.android.norvera.databinding.ShoppinglistItemLayoutBinding;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.ModelCache;
import com.norvera.android.norvera.utils.OfferFormatter;
import com.norvera.android.utils.TextUtils;

import java.util.Date;
import java.util.List;

public class ShoppinglistController extends Typed2EpoxyController<List<ShoppinglistItem>, String> {

    private ShoppinglistCallbacks callbacks;
    /**
     * ShoppinglistController_EpoxyHelper fills these fields anew before each build. If left null,
     * they would make buildModels throw.
     */
    ShoppinglistFooterBindingModel_ footer;
    ShoppinglistSeparatorBindingModel_ separator;
    ShoppinglistEmptyBindingModel_ emptyState;
    ShoppinglistTopAnchorBindingModel_ topAnchor;
    /**
     * Passed into every row and used to gate the remove-ticked button; it is fixed for the life of
     * the controller.
     */
    private boolean canBeEdited;
    private Context context;
    
    ShoppinglistController(Context context, ShoppinglistCallbacks callbacks, boolean canBeEdited) {
        this.callbacks = callbacks;
        this.canBeEdited = canBeEdited;
        this.context = context;
        setDebugLoggingEnabled(false);
    }

    @Override
    protected void buildModels(List<ShoppinglistItem> items, String totalPrice) {

        topAnchor.addTo(this);

        boolean hasTicked = false;

        // Two passes keep ticked items after unticked ones. For items A (open), B (ticked) and C
        // (open), the order is A, C, separator, B.
        for (final ShoppinglistItem slItem : items) {

            if (!slItem.isTicked()) {
                addModel(slItem);
            } else {
                hasTicked = true;
            }
        }
        // check ticked
        separator.addIf(hasTicked, this);
        if (hasTicked) {
            for (final ShoppinglistItem slItem : items) {
                if (slItem.isTicked()) {
                    addModel(slItem);
                }
            }
        }
        // add the footer
        footer
        .totalStr(totalPrice)
        .showTotal(!items.isEmpty() && !totalPrice.isEmpty())
        .showRemoveButton(hasTicked && !items.isEmpty() && canBeEdited)
        .clickListener((model, parentView, clickedView, position) -> {
            callbacks.removeTickedItems();
        })
        .addTo(this);

        emptyState.addIf(items.isEmpty(), this);
    }

    private void addModel(final ShoppinglistItem item) {
        OfferFormatter offerFormatter = null;
        Offer offer = null;
        // The item's own offer wins. The cache is asked only when that is null, and an item with
        // no offer id never gets an offer.
        if (item.getOfferId() != null) {
            if (item.getOffer() != null) {
                offer = item.getOffer();
            } else {
                offer = ModelCache.getOfferCache().get(item.getOfferId());
            }
        }
        boolean isOfferLoaded = offer != null;
        if (isOfferLoaded) {
            offerFormatter = new OfferFormatter(context, offer);
        }
        // The title falls back from the item description to the offer heading, then to an empty
        // string.
        String itemTitle = "";
        if (!TextUtils.isEmpty(item.getDescription())) {
            itemTitle = item.getDescription();
        } else if (isOfferLoaded && offer.getHeading() != null) {
            itemTitle = offer.getHeading();
        }

        ItemModel_ model = new ItemModel_();
        model
        .id(item.getId())
        .itemId(item.getId())
        .canBeEdited(canBeEdited)
        .isTicked(item.isTicked())
        .comment(item.getComment())
        .showLoadingOffer(item.getOfferId() != null && !isOfferLoaded)
        .brandName(isOfferLoaded && offer.getBranding() != null ? offer.getBranding().getName() : "")
        .brandColor(isOfferLoaded && offer.getBranding() != null ? new MaterialColorImpl(offer.getBranding().getMaterialColor()) : null)
        .title(itemTitle)
        .price(isOfferLoaded ? offerFormatter.getPrice() : "")
        .durationState(isOfferLoaded ? new DurationState(new Date(offer.getRunFrom().getTime()), new Date(offer.getRunTill().getTime())) : null)
        .count(item.getCount())
        .itemListener((model1, parentView, clickedView, position) -> {
            // only react when the delete button is hidden
            if (parentView.binding.itemLayout.getTranslationX() == 0) {
                callbacks.itemClick(item);
            } else {
                hideDeleteButton(parentView);
            }
        })
        .checkboxListener((model1, parentView, clickedView, position) -> {
            // only react when the delete button is hidden
            if (parentView.binding.itemLayout.getTranslationX() == 0) {
                callbacks.checkboxClicked(item.getId());
            } else {
                hideDeleteButton(parentView);
            }
        })
        .deleteListener((model1, parentView, clickedView, position) -> {
            callbacks.deleteItem(item.getId());
        })
        .showDelete((model1, parentView, clickedView, position) -> {
            showDeleteButton(parentView);
        })
        .addTo(this);
    }

    private void showDeleteButton(ItemModel.ItemHolder holder) {
        ShoppinglistItemLayoutBinding b = holder.binding;
        // Slides the row left by exactly the delete button's width over 250 ms. This makes
        // translationX nonzero, so the click listeners switch to closing the row.
        ObjectAnimator l = ObjectAnimator.ofFloat(b.itemLayout, "translationX", -b.itemDelete.getWidth());
        l.setDuration(250);
        AnimatorSet set = new AnimatorSet();
        set.play(l);
        set.start();
    }

    private void hideDeleteButton(ItemModel.ItemHolder holder) {
        ShoppinglistItemLayoutBinding b = holder.binding;
        // Animates back to 0, which the click listeners read as the closed state.
        ObjectAnimator l = ObjectAnimator.ofFloat(b.itemLayout, "translationX", 0);
        l.setDuration(250);
        AnimatorSet set = new AnimatorSet();
        set.play(l);
        set.start();
    }

    @Override
    protected void onExceptionSwallowed(RuntimeException exception) {
        super.onExceptionSwallowed(exception);
    }

    public interface ShoppinglistCallbacks {
        void removeTickedItems();
        void itemClick(ShoppinglistItem item);
        void checkboxClicked(String itemId);
        void deleteItem(String itemId);
    }
}
