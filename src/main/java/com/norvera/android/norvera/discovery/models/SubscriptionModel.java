/*
 * Renders one subscription tile: the name, a validity or catalog-count label, and a top-cropped
 * image with rounded corners loaded through Glide, all dimmed when the subscription is read. bind
 * sizes the image view from imageWidth and imageHeight before loading, so the crop matches the
 * view. It also keeps the Glide RequestManager, and unbind uses it to clear that image, so unbind
 * relies on bind having run first.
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
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.databinding.DiscoveryDealerfrontSubsLayoutBinding;
import com.norvera.android.norvera.utils.CropTransformation;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.ImageTransformation;

public abstract class SubscriptionModel extends EpoxyModelWithHolder<SubscriptionModel.SubscriptionHolder> {

    /**
     * These fields have no setters here and are read only in bind.
     */
    boolean isRead;
    String imageUrl, name;
    DurationState validity;
    int count, imageWidth, imageHeight;
    View.OnClickListener clickListener;

    /**
     * Stored by bind so that unbind clears the load on the same image view.
     */
    private RequestManager requestManager;

    @Override
    public void bind(SubscriptionHolder holder) {
        holder.binding.subscriptionName.setText(name);
        // A count of exactly 1 shows the validity; any other count, including 0, shows the
        // multiple-catalog label.
        if (count == 1) holder.binding.subscriptionInfo.setValidity(validity);
        else holder.binding.subscriptionInfo.setMultipleCatalogLabel(count);

        // The same params object is resized and set back, and the text is capped at the image
        // width so it never runs wider than the tile.
        ViewGroup.LayoutParams layoutParams = holder.binding.subscriptionImage.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        holder.binding.subscriptionImage.setLayoutParams(layoutParams);
        holder.binding.subscriptionName.setMaxWidth(imageWidth);
        holder.binding.subscriptionInfo.setMaxWidth(imageWidth);

        requestManager = GlideApp.with(holder.binding.subscriptionImage.getContext());
        // The image is cropped to exactly imageWidth by imageHeight, keeping the top, then given
        // 8dp rounded corners and a 200 ms cross-fade.
        requestManager.load(imageUrl)
                .apply(new RequestOptions().transform(new CropTransformation(imageWidth, imageHeight, CropTransformation.CropType.TOP),
                        new RoundedCorners(ImageTransformation.dp2px(holder.binding.subscriptionImage.getContext(), 8.0F))))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.binding.subscriptionImage);

        // Every alpha is set on each bind because holders are reused. A read tile shows its
        // content at 60% with the tick visible, and an unread one shows content at full opacity
        // with the tick hidden.
        holder.binding.subscriptionImage.setAlpha(isRead ? 0.6F : 1.0F);
        holder.binding.subscriptionTick.setAlpha(isRead ? 1.0F : 0.0F);
        holder.binding.subscriptionName.setAlpha(isRead ? 0.6F : 1.0F);
        holder.binding.subscriptionInfo.setAlpha(isRead ? 0.6F : 1.0F);

        holder.binding.subscriptionModel.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(SubscriptionHolder holder) {
        // The listener and the image load are both cleared, so a reused view does not keep an old
        // click target or receive an old image.
        holder.binding.subscriptionModel.setOnClickListener(null);
        requestManager.clear(holder.binding.subscriptionImage);
    }

    static public class SubscriptionHolder extends EpoxyHolder {
        DiscoveryDealerfrontSubsLayoutBinding binding;

        @Override
        protected void bindView(View itemView) {
            // The binding is created once per holder and reused on every bind.
            binding = DiscoveryDealerfrontSubsLayoutBinding.bind(itemView);
        }
    }
}
