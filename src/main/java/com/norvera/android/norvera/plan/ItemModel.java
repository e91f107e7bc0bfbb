/*
 * Renders one shopping-list row in an Epoxy list: the fields hold the row's state, `bind` pushes
 * them into the views reached through the holder's view binding, and `unbind` detaches every click
 * listener that `bind` attached. A ticked row is dimmed, its title is recoloured and struck
 * through, and its tick mark is shown. The holder's `binding` is assigned in `bindView`, which
 * Epoxy runs when it creates the holder, so it must have run before `bind` touches `binding`.
 */
package com.norvera.android.norvera.plan;

import android.graphics.Paint;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.ShoppinglistItemLayoutBinding;
import com.norvera.android.norvera.utils.DurationState;

public abstract class ItemModel extends EpoxyModelWithHolder<ItemModel.ItemHolder> {

    /**
     * Not read by `bind`; it only takes part in the subclass's equality, hash and string form.
     */
    String itemId;
    boolean isTicked;
    String comment;
    String title;
    int count;
    String brandName;
    MaterialColor brandColor;
    String price;
    boolean showLoadingOffer;
    DurationState durationState;
    boolean canBeEdited;


    /**
     * Attached to both the info area and the count badge, so a tap on either goes to the same
     * handler.
     */
    View.OnClickListener itemListener;

    /**
     * Attached to the checkbox and to both side padding views, but only when `canBeEdited` is
     * true.
     */
    View.OnClickListener checkboxListener;

    View.OnClickListener deleteListener;

    View.OnClickListener showDelete;

    @Override
    public void bind(ItemHolder holder) {
        // Dealer and price views take alpha on a 0–255 scale, so a ticked row draws them at
        // 50/255, roughly 20% opacity; the other views below use float alphas instead.
        int alpha = isTicked ? 50 : 255;

        holder.binding.itemLoading.setAlpha(isTicked ? .5f: 1f);
        holder.binding.itemLoading.setVisibility(showLoadingOffer ? View.VISIBLE : View.GONE);

        // hide brand name if no brand
        if (brandName != null && !brandName.isEmpty() && brandColor != null) {
            // Both a non-empty name and a colour are needed; a name with a null colour also hides
            // the dealer view.
            holder.binding.itemDealer.setDealer(brandName, brandColor, alpha);
            holder.binding.itemDealer.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemDealer.setVisibility(View.GONE);
        }

        // hide price if no price
        if (price != null && !price.isEmpty() && durationState != null) {
            // Price needs a non-empty string and a duration state; if either is missing the whole
            // price view is hidden.
            holder.binding.itemPrice.setPrice(price, durationState, alpha);
            holder.binding.itemPrice.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemPrice.setVisibility(View.GONE);
        }

        holder.binding.itemComment.setAlpha(isTicked ? .5f : 1f);
        if (comment != null && comment.length() != 0) {
            holder.binding.itemComment.setText(comment);
            holder.binding.itemComment.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemComment.setVisibility(View.GONE);
        }

        int titleColor = isTicked ? R.color.shoppinglist_title_crossed : R.color.shoppinglist_title;
        // The same variable is reused: the resource id is swapped for the resolved colour int,
        // which the count badge also uses below.
        titleColor = holder.binding.itemHeader.getContext().getResources().getColor(titleColor);
        holder.binding.itemHeader.setText(title);
        holder.binding.itemHeader.setTextColor(titleColor);

        // OR sets only the strike-through bit and AND-NOT clears only that bit, so other paint
        // flags survive; the clear branch matters because a reused view may still carry the flag
        // from an earlier ticked row.
        int highlightAndStrikethru = isTicked ?
                holder.binding.itemHeader.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                : holder.binding.itemHeader.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG;
        holder.binding.itemHeader.setPaintFlags(highlightAndStrikethru);

        holder.binding.itemCount.setText(String.valueOf(count));
        holder.binding.itemCount.setTextColor(titleColor);
        // The count text is always set, but the badge shows only for 2 or more: a count of 1, 0 or
        // a negative value hides it.
        holder.binding.itemCount.setVisibility(count < 2 ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the tick's space in the layout, so the row does not
        // shift when it is ticked.
        holder.binding.itemCheckboxTick.setVisibility(isTicked ? View.VISIBLE : View.INVISIBLE);
        holder.binding.itemCheckbox.setAlpha(isTicked ? 0.2f : 1f);
        holder.binding.itemCheckbox.setVisibility(canBeEdited ? View.VISIBLE : View.GONE);

        holder.binding.itemDelete.setOnClickListener(deleteListener);

        // Resets any horizontal offset the reused layout carries, so the row is drawn in its
        // resting position.
        holder.binding.itemLayout.setTranslationX(0);

        // listeners
        holder.binding.itemInfo.setOnClickListener(itemListener);
        holder.binding.itemCount.setOnClickListener(itemListener);
        // A row that cannot be edited gets no checkbox listeners. They are cleared here as well,
        // so its tap areas stay inert.
        View.OnClickListener tickListener = canBeEdited ? checkboxListener : null;
        holder.binding.itemCheckbox.setOnClickListener(tickListener);
        holder.binding.itemPaddingViewRight.setOnClickListener(tickListener);
        holder.binding.itemPaddingViewLeft.setOnClickListener(tickListener);

    }

    /**
     * Clears the six listeners that `bind` set, so a recycled view holds no reference to this
     * model's handlers.
     */
    @Override
    public void unbind(ItemHolder holder) {
        holder.binding.itemInfo.setOnClickListener(null);
        holder.binding.itemCount.setOnClickListener(null);
        holder.binding.itemCheckbox.setOnClickListener(null);
        holder.binding.itemPaddingViewLeft.setOnClickListener(null);
        holder.binding.itemPaddingViewRight.setOnClickListener(null);
        holder.binding.itemDelete.setOnClickListener(null);

    }

    public static class ItemHolder extends EpoxyHolder {
        ShoppinglistItemLayoutBinding binding;

        @Override
        protected void bindView(View itemView) {
            // Binds the row layout once per holder; every later `bind` reuses these view
            // references.
            binding = ShoppinglistItemLayoutBinding.bind(itemView);
        }
    }
}
