/*
 * Shows one catalog tile in an Epoxy list. bind writes the validity text in the given color and
 * the info text, loads the image URL through Glide cropped from the top and then rounded, fades
 * the tile once it is read, and puts the click listener on the whole layout. unbind removes the
 * listener and clears the image load through the request manager that bind stored, so bind must
 * run first.
 */
package com.norvera.android.norvera.discovery.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.databinding.DiscoveryCatalogLayoutBinding;
import com.norvera.android.norvera.utils.CropTransformation;
import com.norvera.android.norvera.utils.ImageTransformation;

public abstract class CatalogModel extends EpoxyModelWithHolder<CatalogModel.CatalogHolder> {

    String validity;
    protected String imageUrl;
    protected String info;
    protected int color;
    protected int imageWidth;
    protected int imageHeight;
    protected boolean isRead;
    protected View.OnClickListener clickListener;

    private RequestManager requestManager;

    @Override
    public void bind(CatalogHolder holder) {
        holder.binding.catalogValidity.setText(validity);
        holder.binding.catalogValidity.setTextColor(color);
        holder.binding.catalogInfo.setText(info);

        requestManager = GlideApp.with(holder.binding.catalogImage.getContext());
        // Transforms apply in order: first the crop to imageWidth by imageHeight keeping the top,
        // then rounded corners sized by dp2px for 8f, so the rounding falls on the cropped edges.
        // New images cross-fade in over 200 ms.
        requestManager.load(imageUrl)
                .apply(new RequestOptions()
                        .transform(new CropTransformation(imageWidth, imageHeight, CropTransformation.CropType.TOP),
                                new RoundedCorners(ImageTransformation.dp2px(
                                        holder.binding.catalogImage.getContext(), 8f))
                                ))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.binding.catalogImage);
        // Each alpha is set for both states because holders are reused: a read tile shows the tick
        // at 1 and the rest at 0.6, while an unread tile hides the tick at 0 and shows the rest at
        // 1.
        holder.binding.catalogImage.setAlpha(isRead ? .6f : 1f);
        holder.binding.catalogTick.setAlpha(isRead ? 1f : 0);
        holder.binding.catalogValidity.setAlpha(isRead ? .6f : 1f);
        holder.binding.catalogInfo.setAlpha(isRead ? .6f : 1f);

        holder.binding.catalogLayout.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(CatalogHolder holder) {
        holder.binding.catalogLayout.setOnClickListener(null);
        requestManager.clear(holder.binding.catalogImage);
    }

    public static class CatalogHolder extends EpoxyHolder {

        public DiscoveryCatalogLayoutBinding binding;

        @Override protected void bindView(View itemView) {
            binding = DiscoveryCatalogLayoutBinding.bind(itemView);
        }
    }
}
