/*
 * Builds the quantity picker row: one model per quantity from 1 to 99, with the current choice
 * marked. A tap stores the tapped quantity and asks for a new build; the new models differ from
 * the old ones only in their selected flag, so the diff updates just the old and the new choice.
 */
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

    private int mSelectedQuantity = 1;

    public int getSelectedQuantity() {
        return mSelectedQuantity;
    }

    /**
     * Does not request a build, so call requestModelBuild afterwards to show the change. A value
     * outside 1 to 99 leaves no item marked.
     */
    public void setSelectedQuantity(int quantity) {
        mSelectedQuantity = quantity;
    }

    @Override
    protected void buildModels() {
        for (int i = 1; i <= MAX_QUANTITY; i++) {
            final int quantity = i;
            // The id is the quantity itself, which keeps each item's identity the same across
            // builds.
            new QuantityModel(quantity, quantity == mSelectedQuantity, v -> {
                mSelectedQuantity = quantity;
                requestModelBuild();
            }).id(quantity).addTo(this);
        }
    }

    /** One quantity, bound to layout quantity_item_layout (variables number, selected, clickListener). */
    static class QuantityModel extends DataBindingEpoxyModel {
        /**
         * Binding variable ids given to setVariable; they must match the ids the layout's binding
         * assigns to clickListener, number and selected.
         */
        private static final int BR_CLICK_LISTENER = 5;
        private static final int BR_NUMBER = 13;
        private static final int BR_SELECTED = 14;

        private final int mNumber;
        private final boolean mSelected;
        private final View.OnClickListener mClickListener;

        QuantityModel(int number, boolean selected, View.OnClickListener clickListener) {
            mNumber = number;
            mSelected = selected;
            mClickListener = clickListener;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.quantity_item_layout;
        }

        @Override
        protected void setDataBindingVariables(ViewDataBinding binding) {
            binding.setVariable(BR_NUMBER, mNumber);
            binding.setVariable(BR_SELECTED, mSelected);
            binding.setVariable(BR_CLICK_LISTENER, mClickListener);
        }

        @Override
        public boolean equals(Object o) {
            // The click listener is left out of equality, so the new lambda made on each build
            // does not count as a change.
            if (!(o instanceof QuantityModel) || !super.equals(o)) return false;
            QuantityModel that = (QuantityModel) o;
            return mNumber == that.mNumber && mSelected == that.mSelected;
        }

        @Override
        public int hashCode() {
            return 31 * (31 * super.hashCode() + mNumber) + (mSelected ? 1 : 0);
        }
    }
}
