/*
 * Shows a list of catalogs as clickable thumbnails, where each tap opens the same publication
 * screen again on the chosen catalog. The adapter only reads the list passed to its constructor.
 * Each bind looks up the catalog's stored page through the EtaDb singleton and builds a
 * self-navigation action that carries the catalog and that page. It then loads the thumbnail with
 * Glide through a transformation built from the whole catalog.
 */
package com.norvera.android.norvera.pagedpublication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.utils.CatalogThumbBitmapTransformation;
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.databinding.CatalogOutroThumbBinding;
import com.norvera.android.norvera.utils.NavigationHelper;

import java.util.List;

public class SuggestedCatalogAdapter extends RecyclerView.Adapter<SuggestedCatalogAdapter.SuggestedCatalogViewHolder>{

    /**
     * The caller's list is kept as passed, not copied. Later changes to it show up on the next
     * bind or item count, but this adapter sends no change notification.
     */
    private List<Catalog> data;
    
    SuggestedCatalogAdapter(List<Catalog> data) {
        this.data = data;
    }

    @Override
    public SuggestedCatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_outro_thumb, parent, false);
        return new SuggestedCatalogViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(SuggestedCatalogViewHolder holder, int position) {
        final Catalog catalog = data.get(position);
        // The page is read at bind time, so a recycled or rebound thumbnail picks up any page
        // stored since it was last shown.
        final int page = EtaDb.getInstance().getCatalogPage(catalog);

        PublicationFragmentDirections.ActionPublicationFragmentSelf action = PublicationFragmentDirections.actionPublicationFragmentSelf();
        action.setCatalog(catalog);
        action.setPage(page);
        // A new listener is set on every bind. This replaces the previous catalog's listener when
        // the holder is recycled for another position.
        holder.binding.catalogThumb.setOnClickListener(NavigationHelper.createNavigateOnClickListener(action));
        // The placeholder shows until the thumb image loads.
        GlideApp.with(holder.binding.catalogThumb.getContext())
                .load(catalog.getImages().getThumb())
                .placeholder(R.drawable.placeholder_px)
                .transform(new CatalogThumbBitmapTransformation(catalog))
                .into(holder.binding.catalogThumb);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    
    public static class SuggestedCatalogViewHolder extends RecyclerView.ViewHolder {

        public CatalogOutroThumbBinding binding;
        
        SuggestedCatalogViewHolder(View v) {
            super(v);
            // The binding is resolved once per holder, so each bind reaches the thumb view without
            // looking it up again.
            binding = CatalogOutroThumbBinding.bind(v);
        }
    }
}
