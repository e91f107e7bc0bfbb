/*
 * Epoxy model for one catalog card in search results. bind copies the attribute fields onto the
 * item's view binding and starts a Glide load of the logo. unbind removes the click listener and
 * clears that load. The holder creates the binding once for each item view. unbind uses the
 * RequestManager saved by bind, so bind must have run on this model first.
 */
package com.norvera.android.norvera.search.models;

import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.norvera.android.sdk.utils.CatalogThumbBitmapTransformation;
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.SearchCatalogLayoutBinding;
import com.norvera.android.norvera.utils.DurationState;

@EpoxyModelClass(layout = R.layout.search_catalog_layout)
public abstract class CatalogCardModel extends EpoxyModelWithHolder<CatalogCardModel.CatalogHolder> {

    @EpoxyAttribute boolean isRead;
    @EpoxyAttribute View.OnClickListener clickListener;
    @EpoxyAttribute String dealerName;
    @EpoxyAttribute DurationState durationState;
    @EpoxyAttribute String imageUrl;
    @EpoxyAttribute String storeStreet;
    @EpoxyAttribute String storeZipCode;
    @EpoxyAttribute String storeCity;
    @EpoxyAttribute Spannable distance;
    @EpoxyAttribute CatalogThumbBitmapTransformation bitmapTransformation;
    private RequestManager requestManager;

    @Override
    public void bind(@NonNull CatalogHolder holder) {
        // The fold shows only for catalogs already read; GONE removes it from the layout.
        holder.binding.cardCatalogFold.setVisibility(isRead ? View.VISIBLE : View.GONE);
        holder.binding.cardCatalogDealer.setText(dealerName);
        holder.binding.cardCatalogDuration.setDuration(durationState);
        holder.binding.cardCatalogStreet.setText(storeStreet);
        // Zip code and city are joined with one space, e.g. "12345" and "Town" give "12345 Town";
        // a null part is printed as "null".
        holder.binding.cardCatalogZipcode.setText(String.format("%s %s", storeZipCode, storeCity));
        holder.binding.cardCatalogDistance.setText(distance);

        requestManager = GlideApp.with(holder.binding.cardCatalogLogo.getContext());
        // The logo is transformed with bitmapTransformation and fades in over 200 ms.
        requestManager.load(imageUrl)
                .transform(bitmapTransformation)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.binding.cardCatalogLogo);

        holder.binding.cardView.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull CatalogHolder holder) {
        holder.binding.cardView.setOnClickListener(null);
        // Clearing the load keeps a recycled view from showing the previous logo or getting a late
        // result.
        requestManager.clear(holder.binding.cardCatalogLogo);
    }

    public static class CatalogHolder extends EpoxyHolder {
        SearchCatalogLayoutBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The binding is made once when Epoxy creates the holder, and every bind reuses it.
            binding = SearchCatalogLayoutBinding.bind(itemView);
        }
    }
}
