// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit;

import android.view.View;
import android.view.ViewGroup;

import com.norvera.android.verso.VersoSpreadProperty;

import java.util.List;

/** What the paged viewer shows: it loads the publication and tells which pages form each spread. */
public interface PagedPublicationConfiguration {

    interface OnLoadComplete {
        void onPublicationLoaded(PagedPublication publication);

        void onPagesLoaded(List<? extends PagedPublicationPage> pages);

        void onHotspotsLoaded(PagedPublicationHotspotCollection hotspots);

        void onError(List<PublicationException> errors);
    }

    void load(OnLoadComplete callback);

    PagedPublication getPublication();

    List<? extends PagedPublicationPage> getPages();

    boolean hasData();

    boolean hasOutro();

    /** Pages to show, the outro included. */
    int getPageCount();

    int getSpreadCount();

    VersoSpreadProperty getSpreadProperty(int spreadPosition);

    View getOutroPageView(ViewGroup container, int pageIndex);

    /** One of Configuration.ORIENTATION_*; landscape shows two pages a spread. */
    void setOrientation(int orientation);
}
