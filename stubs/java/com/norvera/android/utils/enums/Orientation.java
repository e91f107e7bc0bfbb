// Stand-in for the maker's Android utility library (not served by any registry): written from the app's call sites.
package com.norvera.android.utils.enums;

import android.content.Context;
import android.content.res.Configuration;

public enum Orientation {
    PORTRAIT, LANDSCAPE;

    public static Orientation fromContext(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE : PORTRAIT;
    }

    public boolean isPortrait() {
        return this == PORTRAIT;
    }
}
