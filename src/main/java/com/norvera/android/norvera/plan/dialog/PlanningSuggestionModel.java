/*
 * Epoxy model that shows one suggestion string in a text view and forwards taps to the listener
 * the controller supplies; the holder keeps the view binding for reuse.
 */
package com.norvera.android.norvera.plan.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.norvera.android.norvera.databinding.ShoppinglistSuggestionLayoutBinding;

public abstract class PlanningSuggestionModel extends EpoxyModelWithHolder<PlanningSuggestionModel.PlanningSuggestionHolder> {

    @EpoxyAttribute
    String suggestion;

    @EpoxyAttribute
    View.OnClickListener clickListener;


    @Override
    public void bind(@NonNull PlanningSuggestionHolder planningSuggestionHolder) {
        planningSuggestionHolder.binding.planningSuggestionText.setText(suggestion);
        planningSuggestionHolder.binding.planningSuggestionText.setOnClickListener(clickListener);
        // Alpha and translation are reset because the tap animation leaves a view faded out and
        // shifted up, and that view may be reused for another suggestion.
        planningSuggestionHolder.binding.planningSuggestionText.setAlpha(1);
        planningSuggestionHolder.binding.planningSuggestionText.setTranslationY(0);
    }

    @Override
    public void unbind(@NonNull PlanningSuggestionHolder planningSuggestionHolder) {
        // Clearing the listener on unbind keeps a reused view from reporting a stale suggestion.
        planningSuggestionHolder.binding.planningSuggestionText.setOnClickListener(null);
    }

    public static class PlanningSuggestionHolder extends EpoxyHolder {
        ShoppinglistSuggestionLayoutBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ShoppinglistSuggestionLayoutBinding.bind(itemView);
        }
    }

}
