// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.utils;

import com.norvera.android.sdk.model.Catalog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Helpers over model collections. */
public class IUtils {

    private IUtils() {
    }

    /** The ERNs of the given catalogs. */
    public static Set<String> toErnSet(List<Catalog> catalogs) {
        Set<String> erns = new HashSet<>();
        if (catalogs != null) {
            for (Catalog c : catalogs) erns.add(c.getErn());
        }
        return erns;
    }
}
