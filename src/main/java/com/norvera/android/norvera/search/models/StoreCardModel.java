/*
 * Binds one store card in the search results: the dealer view from the branding, the street, the
 * zip code and preformatted distance text, plus a click handler on the card, which unbind removes.
 */
package com.norvera.android.norvera.search.models;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.SearchStoreLayoutBinding;
import com.norvera.android.sdk.model.Branding;

/**
 * Epoxy card for a store: dealer label, street, zip code with city, and distance.
 */
@EpoxyModelClass(layout = R.layout.search_store_layout)
public abstract class StoreCardModel extends EpoxyModelWithHolder<StoreCardModel.CatalogHolder> {

    /**
     * Already formatted for display; bind writes it as it is.
     */
    @EpoxyAttribute String distance;
    @EpoxyAttribute Branding dealerBranding;
    @EpoxyAttribute String street;
    @EpoxyAttribute String zipCode;
    @EpoxyAttribute View.OnClickListener clickListener;

    @Override
    public void bind(@NonNull CatalogHolder holder) {
        holder.binding.cardStoreDealer.setDealer(dealerBranding, 255);
        // Street, zip code and distance are set on every bind, so a recycled card does not keep
        // the previous store's text; a null value empties the view.
        holder.binding.cardStoreStreet.setText(street);
        holder.binding.cardStoreZipcode.setText(zipCode);
        holder.binding.cardStoreDistance.setText(distance);
        holder.binding.cardView.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull CatalogHolder holder) {
        // Removing the handler stops a recycled card from calling this store's listener.
        holder.binding.cardView.setOnClickListener(null);
    }

    public static class CatalogHolder extends EpoxyHolder {
        SearchStoreLayoutBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SearchStoreLayoutBinding.bind(itemView);
        }
    }
}
