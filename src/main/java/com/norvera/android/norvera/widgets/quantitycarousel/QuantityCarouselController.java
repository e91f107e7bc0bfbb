package com.norvera.android.norvera.widgets.quantitycarousel;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.norvera.android.norvera.R;

/**
 * The row of quantities 1 to {@link #MAX_QUANTITY} under a shopping list item; the item at
 * position n is quantity n + 1, and tapping one selects it.
 */
public class QuantityCarouselController extends EpoxyController {

    static final int MAX_QUANTITY = 99;

    private int selectedQuantity = 1;

    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(int quantity) {
        selectedQuantity = quantity;
    }

    @Override
    protected void buildModels() {
        for (int i = 1; i <= MAX_QUANTITY; i++) {
            final int quantity = i;
            new QuantityModel(quantity, quantity == selectedQuantity, v -> {
                selectedQuantity = quantity;
                requestModelBuild();
            }).id(quantity).addTo(this);
        }
    }

    /** One quantity, bound to layout quantity_item_layout (variables number, selected, clickListener). */
    static class QuantityModel extends DataBindingEpoxyModel {
        private static final int BR_CLICK_LISTENER = 5;
        private static final int BR_NUMBER = 13;
        private static final int BR_SELECTED = 14;

        final int number;
        final boolean selected;
        final View.OnClickListener clickListener;

        QuantityModel(int number, boolean selected, View.OnClickListener clickListener) {
            this.number = number;
            this.selected = selected;
            this.clickListener = clickListener;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.quantity_item_layout;
        }

        @Override
        protected void setDataBindingVariables(ViewDataBinding binding) {
            binding.setVariable(BR_NUMBER, number);
            binding.setVariable(BR_SELECTED, selected);
            binding.setVariable(BR_CLICK_LISTENER, clickListener);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof QuantityModel) || !super.equals(o)) return false;
            QuantityModel that = (QuantityModel) o;
            return number == that.number && selected == that.selected;
        }

        @Override
        public int hashCode() {
            return 31 * (31 * super.hashCode() + number) + (selected ? 1 : 0);
        }
    }
}
