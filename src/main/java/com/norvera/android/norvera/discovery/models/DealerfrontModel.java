/*
 * Renders one dealerfront tile in an Epoxy list: a name, an image sized and loaded through Glide
 * with a top crop and 4dp rounded corners, an info line showing either validity or a catalog
 * count, and a dimmed look with a tick once read. The fields are filled before binding, and bind
 * pushes them into the layout's data binding. bind also keeps the Glide RequestManager, and unbind
 * uses that same RequestManager to cancel the image load, so unbind expects a prior bind on this
 * model.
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
import com.norvera.android.norvera.databinding.DiscoveryDealerfrontLayoutBinding;
import com.norvera.android.norvera.utils.CropTransformation;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.ImageTransformation;

public abstract class DealerfrontModel extends EpoxyModelWithHolder<DealerfrontModel.DealerfrontHolder> {

    String name;
    String imageUrl;
    String info;
    int imageWidth;
    int imageHeight;
    boolean isRead;
    boolean setMaxWidthForText;
    /**
     * Number of catalogs behind this tile; exactly 1 shows the validity, any other value, 0
     * included, shows the multiple-catalog label with that number.
     */
    int count;
    DurationState validity;
    View.OnClickListener clickListener;
    private RequestManager requestManager;

    @Override
    public void bind(DealerfrontHolder holder) {
        holder.binding.dealerfrontName.setText(name);

        // The image view is resized to imageWidth x imageHeight, the same size the crop
        // transformation below targets, so the loaded bitmap matches the view.
        ViewGroup.LayoutParams layoutParams = holder.binding.dealerfrontImage.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        holder.binding.dealerfrontImage.setLayoutParams(layoutParams);

        if (count == 1) {
            holder.binding.dealerfrontInfo.setValidity(validity);
        } else {
            holder.binding.dealerfrontInfo.setMultipleCatalogLabel(count);
        }

        // Caps both text views at the image width, e.g. 300px, so a long name cannot make the tile
        // wider than its image.
        if (setMaxWidthForText) {
            holder.binding.dealerfrontName.setMaxWidth(imageWidth);
            holder.binding.dealerfrontInfo.setMaxWidth(imageWidth);
        }

        requestManager = GlideApp.with(holder.binding.dealerfrontImage.getContext());
        requestManager
                .load(imageUrl)
                .apply(new RequestOptions().transform(
                        new CropTransformation(imageWidth, imageHeight, CropTransformation.CropType.TOP),
                        new RoundedCorners(ImageTransformation.dp2px(holder.binding.dealerfrontImage.getContext(), 4.0F))))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.binding.dealerfrontImage);

        // Read tiles drop to 60% opacity while the tick goes from 0 to fully opaque; unread tiles
        // reverse both.
        holder.binding.dealerfrontImage.setAlpha(isRead ? 0.6F : 1F);
        holder.binding.dealerfrontTick.setAlpha(isRead ? 1F : 0f);
        holder.binding.dealerfrontName.setAlpha(isRead ? 0.6F : 1F);
        holder.binding.dealerfrontInfo.setAlpha(isRead ? 0.6F : 1F);

        holder.binding.dealerfrontModel.setOnClickListener(clickListener);
    }

    public static class DealerfrontHolder extends EpoxyHolder {
        DiscoveryDealerfrontLayoutBinding binding;

        @Override
        protected void bindView(View itemView) {
            binding = DiscoveryDealerfrontLayoutBinding.bind(itemView);
        }
    }

    @Override
    public void unbind(DealerfrontHolder holder) {
        // Detaches the listener and cancels the image request so a recycled view neither fires
        // this model's click nor receives its late image.
        holder.binding.dealerfrontModel.setOnClickListener(null);
        requestManager.clear(holder.binding.dealerfrontImage);
    }
}
