/*
 * Shows one announcement card in an Epoxy list. bind copies the header, description and button
 * texts into the view binding, sets the button's click listener and loads a fixed drawable with
 * rounded corners through Glide into the image view. unbind removes the listener and clears that
 * Glide request, using the request manager that bind stored, so bind must run before unbind.
 */
package com.norvera.android.norvera.discovery.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.AnnouncementViewBinding;
import com.norvera.android.norvera.utils.ImageTransformation;

public abstract class AnnouncementModel extends EpoxyModelWithHolder<AnnouncementModel.AnnouncementHolder> {

    String validity;
    protected String headerText;
    protected String descriptionText;
    protected String buttonText;
    protected int color;
    protected int imageWidth;
    protected int imageHeight;
    protected boolean isRead;
    protected View.OnClickListener clickListener;

    private RequestManager requestManager;

    @Override
    public void bind(AnnouncementHolder holder) {
        holder.binding.announcementHeader.setText(headerText);
        holder.binding.announcementDescription.setText(descriptionText);
        holder.binding.announcementButton.setText(buttonText);
        holder.binding.announcementButton.setOnClickListener(clickListener);

        // The request manager is kept in a field so unbind can clear this same image load; the
        // corner radius is whatever dp2px returns for 12f in the image view's context.
        requestManager = GlideApp.with(holder.binding.announcementImage.getContext());
        requestManager.load(R.drawable.etilbudsavis_logo)
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(ImageTransformation.dp2px(holder.binding.announcementImage.getContext(), 12f))))
                .into(holder.binding.announcementImage);
    }

    @Override
    public void unbind(AnnouncementHolder holder) {
        // Clearing both here keeps a recycled view from firing this model's listener or keeping
        // its image while it shows another model.
        holder.binding.announcementButton.setOnClickListener(null);
        requestManager.clear(holder.binding.announcementImage);
    }

    public static class AnnouncementHolder extends EpoxyHolder {

        public AnnouncementViewBinding binding;

        @Override protected void bindView(View itemView) {
            binding = AnnouncementViewBinding.bind(itemView);
        }
    }
}
