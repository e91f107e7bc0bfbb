/*
 * Binds one search suggestion row: the query text, an optional icon glyph taken from a string
 * resource, and a click handler on the whole row, which unbind removes again.
 */
package com.norvera.android.norvera.search.models;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.SearchQueryLayoutBinding;

/**
 * One row of the search suggestion list: an icon glyph (history or suggestion) and the query.
 */
@EpoxyModelClass(layout = R.layout.search_query_layout)
public abstract class SearchModel extends EpoxyModelWithHolder<SearchModel.Holder> {

    @EpoxyAttribute public CharSequence query;
    @EpoxyAttribute int iconResource;
    @EpoxyAttribute View.OnClickListener clickListener;

    @Override
    public void bind(@NonNull Holder holder) {
        holder.binding.searchQueryText.setText(query);
        // Zero means no icon, and then the icon view keeps whatever text it already had, including
        // text left by a recycled row.
        if (iconResource != 0) {
            holder.binding.searchQueryIcon.setText(iconResource);
        }
        holder.binding.searchQueryModel.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        // Clearing the handler keeps a recycled row from firing this model's listener.
        holder.binding.searchQueryModel.setOnClickListener(null);
    }

    public static class Holder extends EpoxyHolder {
        SearchQueryLayoutBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SearchQueryLayoutBinding.bind(itemView);
        }
    }
}
