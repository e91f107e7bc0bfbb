// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit;

/** The publication as the viewer needs it: its owner, page count, page shape and colour. */
public class PagedPublication {

    private final String mId;
    private final String mOwnerId;
    private final int mPageCount;
    private final float mAspectRatio;
    private final int mBackgroundColor;

    public PagedPublication(String id, String ownerId, int pageCount, float aspectRatio, int backgroundColor) {
        mId = id;
        mOwnerId = ownerId;
        mPageCount = pageCount;
        mAspectRatio = aspectRatio;
        mBackgroundColor = backgroundColor;
    }

    public String getId() {
        return mId;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /** Page width divided by page height. */
    public float getAspectRatio() {
        return mAspectRatio;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
