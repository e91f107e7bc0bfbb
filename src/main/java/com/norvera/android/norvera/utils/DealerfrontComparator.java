package com.norvera.android.norvera.utils;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.norvera.dealerfront.DealerFront;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Orders dealer fronts by the latest start date of their catalogs, newest first.
 *
 * Assumes every dealer front has at least one catalog.
 */
public class DealerfrontComparator implements Comparator<DealerFront> {

    @Override
    public int compare(DealerFront lhs, DealerFront rhs) {
        // rhs is compared to lhs, so the later start date sorts first.
        return getMaxDate(rhs).compareTo(getMaxDate(lhs));
    }

    private Date getMaxDate(DealerFront df) {
        // An empty catalog list throws at get(0).
        List<Catalog> catalogList = df.getCatalogs();
        Date latest;
        // With one catalog both branches give the same result.
        if(catalogList.size() == 1) {
            latest = catalogList.get(0).getRunFrom();
        } else {
            latest = catalogList.get(0).getRunFrom();
            for (Catalog e : catalogList) {
                Date run = e.getRunFrom();
                if(latest.before(run)) {
                    latest = run;
                }
            }
        }
        return latest;
    }

}
