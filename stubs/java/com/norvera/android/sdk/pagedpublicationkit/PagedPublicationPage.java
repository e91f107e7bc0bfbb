// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit;

/** One page of a publication with its image at each size. */
public class PagedPublicationPage {

    public enum Size { THUMB, VIEW, ZOOM }

    private final int mPageIndex;
    private final float mAspectRatio;
    private final String mThumb;
    private final String mView;
    private final String mZoom;

    public PagedPublicationPage(int pageIndex, float aspectRatio, String thumb, String view, String zoom) {
        mPageIndex = pageIndex;
        mAspectRatio = aspectRatio;
        mThumb = thumb;
        mView = view;
        mZoom = zoom;
    }

    /** Zero-based index of the page. */
    public int getPageIndex() {
        return mPageIndex;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public String getUrl(Size size) {
        switch (size) {
            case THUMB:
                return mThumb;
            case ZOOM:
                return mZoom;
            default:
                return mView;
        }
    }
}
