/*
 * Feeds the overlay's thumbnail grid, turning each page into a cell with a page-number label,
 * selected or unselected styling, and a thumbnail loaded by Glide. Each view holder forwards its
 * click, together with its adapter position, to the listener given to the adapter. The selected
 * value is a list position. setSelected only stores it, so the caller must notify the adapter to
 * restyle the cells.
 */
package com.norvera.android.norvera.pagedpublication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationPage;
import com.norvera.android.norvera.GlideApp;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.PublicationOverviewCatalogPageBinding;

import java.util.List;

public class PublicationThumbAdapter extends RecyclerView.Adapter<PublicationThumbAdapter.PublicationThumbViewHolder> {

    private List<? extends PagedPublicationPage> pages;
    private int normalColor;
    private int selectedColor;
    private int selected;
    private PublicationThumbViewHolder.OnThumbPageListener pageClickListener;

    /**
     * Note the argument order: selectedColor comes before normalColor.
     */
    PublicationThumbAdapter(List<? extends PagedPublicationPage> pages, int selected, int selectedColor, int normalColor, PublicationThumbViewHolder.OnThumbPageListener pageClickListener) {
        this.pages = pages;
        this.selected = selected;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.pageClickListener = pageClickListener;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public PublicationThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publication_overview_catalog_page, parent, false);
        return new PublicationThumbViewHolder(view, pageClickListener);
    }

    @Override
    public void onBindViewHolder(PublicationThumbViewHolder viewHolder, int i) {
        PublicationThumbViewHolder catalogPageViewHolder = viewHolder;
        PagedPublicationPage page = pages.get(i);
        // The label is the page index plus one, so a page with index 0 shows "1". Selection,
        // however, is compared against the list position i, not the page index.
        catalogPageViewHolder.binding.catalogPage.setText(String.valueOf(page.getPageIndex()+1));
        catalogPageViewHolder.binding.catalogPage.setTextColor((i == selected) ? selectedColor : normalColor);
        catalogPageViewHolder.binding.catalogPage.setBackgroundResource((i == selected) ? R.drawable.catalog_page_thumbnail_selected_bg : R.drawable.catalog_page_thumbnail_unselected_bg);
        Context context = catalogPageViewHolder.binding.catalogImage.getContext();
        // Loads the page's THUMB-size URL into the cell and shows the placeholder until it
        // arrives. Rebinding a recycled holder starts a new Glide request into the same ImageView.
        GlideApp.with(context)
                .load(page.getUrl(PagedPublicationPage.Size.THUMB))
                .placeholder( context.getResources().getDrawable(R.drawable.publication_overview_catalog_page_placeholder))
                .into(catalogPageViewHolder.binding.catalogImage);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    static class PublicationThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PublicationOverviewCatalogPageBinding binding;
        OnThumbPageListener onThumbPageListener;

        PublicationThumbViewHolder(View itemView, OnThumbPageListener onThumbPageListener) {
            super(itemView);
            this.binding = PublicationOverviewCatalogPageBinding.bind(itemView);
            this.onThumbPageListener = onThumbPageListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position to the overlay, which uses it as the
            // page to open.
            onThumbPageListener.onThumbPageClick(getAdapterPosition());
        }

        public interface OnThumbPageListener {
            void onThumbPageClick(int adapterPosition);
        }
    }

}
