// Stand-in for the maker's Verso pager (not served by any registry): written from the app's call sites.
package com.norvera.android.verso;

/** A view that shows one page of a spread. */
public interface VersoPageView {

    int getPage();

    void setOnLoadCompleteListener(VersoPageViewFragment.OnLoadCompleteListener listener);

    void onVisible();

    void onInvisible();

    /** Called with the spread's new scale; returns true when the page reacts to it. */
    boolean onZoom(float scale);
}
