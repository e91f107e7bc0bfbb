/*
 * Binds one offer row: a heading with a chosen typeface style, a price with its duration state,
 * and the brand name and color. It also shows a square image of side size, loaded through Glide
 * with a top crop and 12dp rounded corners, plus an optional separator, quantity text and
 * add-to-shopping-list button, and it wires click, long-click and add listeners. bind stores the
 * Glide RequestManager that unbind later uses to cancel the image load, so the two must run in
 * that order.
 */
package com.norvera.android.norvera.discovery.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.databinding.OfferLayoutBinding;
import com.norvera.android.norvera.utils.CropTransformation;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.ImageTransformation;

public abstract class OfferModel extends EpoxyModelWithHolder<OfferModel.OfferHolder> {
    boolean showAddShortcut;
    boolean showBottomSeparator;
    /**
     * Side length in pixels shared by the square image, its crop target and, when the separator
     * shows, the separator spacer.
     */
    int size;
    int headingTypefaceStyle;
    String title;
    String price;
    DurationState durationState;
    String quantityAndUnitPrice;
    String brandName;
    MaterialColor brandColor;
    String imageUrl;
    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    View.OnClickListener addListener;
    private RequestManager requestManager;

    @Override
    public void bind(OfferHolder holder) {
        holder.binding.offerHeading.setText(title);
        // Reset first so the style is applied to the default typeface
        holder.binding.offerHeading.setTypeface(null);
        // Combined with the reset above, a style left by a previously bound offer is not carried
        // into this one when the view is recycled.
        holder.binding.offerHeading.setTypeface(holder.binding.offerHeading.getTypeface(), headingTypefaceStyle);


        holder.binding.offerPrice.setPrice(price, durationState, 255);

        holder.binding.offerDealer.setDealer(brandName, brandColor, 255);

        // Both dimensions take size, e.g. 120 gives a 120x120 view matching the 120x120 crop
        // below.
        ViewGroup.LayoutParams layoutParams = holder.binding.offerImage.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        holder.binding.offerImage.setLayoutParams(layoutParams);

        requestManager = GlideApp.with(holder.binding.offerImage.getContext());
        requestManager
                .load(imageUrl)
                .apply(new RequestOptions().transform(
                        new CropTransformation(size, size, CropTransformation.CropType.TOP),
                        new RoundedCorners(ImageTransformation.dp2px(holder.binding.offerImage.getContext(), 12.0F))))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.binding.offerImage);
        holder.binding.offerSeparator.setVisibility(showBottomSeparator ? View.VISIBLE : View.GONE);
        holder.binding.offerQuantityAndUnitPrice.setText(quantityAndUnitPrice);
        // An empty string hides the line instead of leaving a blank gap; e.g. an empty
        // quantityAndUnitPrice gives GONE.
        holder.binding.offerQuantityAndUnitPrice.setVisibility(quantityAndUnitPrice.isEmpty() ? View.GONE : View.VISIBLE);
        // The spacer width is updated only while the separator is visible; otherwise it keeps
        // whatever width it had before.
        if (showBottomSeparator) {
            ViewGroup.LayoutParams separatorLayoutParams = holder.binding.offerSeparatorSpace.getLayoutParams();
            separatorLayoutParams.width = size;
            holder.binding.offerSeparatorSpace.setLayoutParams(separatorLayoutParams);
        }


        holder.binding.offerAddToShoppinglist.setVisibility(showAddShortcut ? View.VISIBLE : View.GONE);

        // All three listeners are set on every bind, null values included, so a recycled view does
        // not keep an earlier offer's handlers.
        holder.binding.offerModel.setOnClickListener(clickListener);
        holder.binding.offerModel.setOnLongClickListener(longClickListener);
        holder.binding.offerAddToShoppinglist.setOnClickListener(addListener);
    }

    public static class OfferHolder extends EpoxyHolder {
        OfferLayoutBinding binding;

        @Override
        protected void bindView(View itemView) {
            binding = OfferLayoutBinding.bind(itemView);
        }
    }

    @Override
    public void unbind(OfferHolder holder) {
        // Clears all three listeners and the pending image request before the view is reused.
        holder.binding.offerModel.setOnClickListener(null);
        holder.binding.offerModel.setOnLongClickListener(null);
        holder.binding.offerAddToShoppinglist.setOnClickListener(null);
        requestManager.clear(holder.binding.offerImage);
    }
}
