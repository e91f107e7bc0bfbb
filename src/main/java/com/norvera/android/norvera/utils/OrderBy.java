/*
 * Builds sort parameters for list requests: field names joined by commas, where a leading minus
 * means descending.
 */
package com.norvera.android.norvera.utils;

import com.norvera.android.norvera.App;

public class OrderBy {

    public static String ALPHABETICAL = "name";
    public static String DISTANCE = "distance";
    /**
     * Newest publication first, ties broken by name: "-publication_date,name".
     */
    public static String RECENT = String.format("-%s,%s", "publication_date", ALPHABETICAL);

    public static String getDealerfrontListOrderParameter() {
        String base = "";
        int setting = App.getInstance().getSettings().getDealerfrontListOrder();
        // The stored setting is an ordinal of DealerfrontsOrderBy; a value outside its range
        // throws ArrayIndexOutOfBoundsException, and a constant without a case leaves the empty
        // string.
        DealerfrontsOrderBy order = DealerfrontsOrderBy.values()[setting];
        switch (order) {
            case DATE:
                base = RECENT;
                break;
            case DISTANCE:
                base = DISTANCE;
                break;
            case ALPHABETICAL:
                base = ALPHABETICAL;
                break;
        }
        return base;
    }

    public static String getOfferListOrder() {
        return String.format("-%s,-%s", "popularity", "created");
    }

    public static String getPopularOffersOrderParameter() {
        return String.format("-%s,%s", "popularity", "distance");
    }

}
