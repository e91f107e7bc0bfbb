// Stand-in for the maker's Verso pager (not served by any registry): written from the app's call sites.
package com.norvera.android.verso;

/** Which pages form a spread, and how far it may zoom. */
public interface VersoSpreadProperty {

    int[] getPages();

    float getMaxZoomScale();
}
