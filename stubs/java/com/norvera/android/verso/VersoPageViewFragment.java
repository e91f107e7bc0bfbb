// Stand-in for the maker's Verso pager (not served by any registry): written from the app's call sites.
package com.norvera.android.verso;

/** Holds the page-load callback of the spread pages (spreads are plain views in this stand-in). */
public final class VersoPageViewFragment {

    public interface OnLoadCompleteListener {
        void onPageLoadComplete(boolean success, VersoPageView view);
    }

    private VersoPageViewFragment() {
    }
}
