/*
 * Ways to order dealer fronts, with display labels read from app resources through the application
 * context. getCriteriaTitle maps ALPHABETICAL, DISTANCE and DATE to their list titles; its default
 * branch returns an empty string.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;

public enum DealerfrontsOrderBy {

    ALPHABETICAL, DISTANCE, DATE;

    public static String[] getOrderCriteriaToDisplay() {
        Context context = App.getContext();
        return context.getResources().getStringArray(R.array.dealer_order_by_dialog_array);
    }

    public static String getCriteriaTitle(DealerfrontsOrderBy orderby) {
        switch (orderby) {
            case ALPHABETICAL:
                return App.getContext().getString(R.string.catalogs);
            case DISTANCE:
                return App.getContext().getString(R.string.nearest_catalogs);
            case DATE:
                return App.getContext().getString(R.string.newest_catalogs);
            default:
                return "";
        }
    }
}
