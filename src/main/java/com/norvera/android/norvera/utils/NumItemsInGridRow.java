/*
 * Epoxy span callback: a full-row model takes the whole grid width; otherwise each takes one span.
 */
package com.norvera.android.norvera.utils;

import com.airbnb.epoxy.EpoxyModel;

public class NumItemsInGridRow implements EpoxyModel.SpanSizeOverrideCallback {

    private boolean fullRow;

    public NumItemsInGridRow(boolean fullRow) {
        this.fullRow = fullRow;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        if (fullRow) {
            return totalSpanCount;
        }
        // One span per item means a grid with, say, 3 spans shows 3 such items per row.
        return 1;
    }

}
