// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit;

import java.util.ArrayList;
import java.util.List;

/** The hotspots of a publication with their areas on each page; answers which lie under a point. */
public class PagedPublicationHotspotCollection {

    private final List<PagedPublicationHotspot> mHotspots = new ArrayList<>();
    private final List<Integer> mPages = new ArrayList<>();
    private final List<float[]> mAreas = new ArrayList<>();

    /**
     * Adds the area of a hotspot on a page.
     *
     * @param page    zero-based page index
     * @param polygon x0, y0, x1, y1, ... in page coordinates from 0 to 1
     */
    public void add(PagedPublicationHotspot hotspot, int page, float[] polygon) {
        mHotspots.add(hotspot);
        mPages.add(page);
        mAreas.add(polygon);
    }

    /** The hotspots whose area on the page holds the point (page coordinates from 0 to 1), each once. */
    public List<PagedPublicationHotspot> getPagedPublicationHotspots(int page, float x, float y) {
        List<PagedPublicationHotspot> list = new ArrayList<>();
        for (int i = 0; i < mAreas.size(); i++) {
            PagedPublicationHotspot h = mHotspots.get(i);
            if (mPages.get(i) == page && !list.contains(h) && contains(mAreas.get(i), x, y)) {
                list.add(h);
            }
        }
        return list;
    }

    /** Even-odd ray casting. */
    private static boolean contains(float[] p, float x, float y) {
        boolean inside = false;
        int n = p.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = p[2 * i], yi = p[2 * i + 1], xj = p[2 * j], yj = p[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
