// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit.impl;

import com.norvera.android.verso.VersoSpreadProperty;

public class SpreadPropertyImpl implements VersoSpreadProperty {

    public static final float MAX_ZOOM = 3f;

    private final int[] mPages;
    private final float mMaxZoom;

    public SpreadPropertyImpl(int[] pages, float maxZoom) {
        mPages = pages;
        mMaxZoom = maxZoom;
    }

    /** The outro spread: its pages fill the pager in either orientation and do not zoom. */
    public static VersoSpreadProperty getOutroSpread(int orientation, int[] pages) {
        return new SpreadPropertyImpl(pages, 1f);
    }

    @Override
    public int[] getPages() {
        return mPages;
    }

    @Override
    public float getMaxZoomScale() {
        return mMaxZoom;
    }
}
