// Stand-in for the maker's paged-publication kit (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.pagedpublicationkit.impl.apiv2;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Hotspot;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.impl.JsonArrayRequest;
import com.norvera.android.sdk.network.impl.JsonObjectRequest;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublication;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationConfiguration;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationHotspotCollection;
import com.norvera.android.sdk.pagedpublicationkit.PagedPublicationPage;
import com.norvera.android.sdk.pagedpublicationkit.PublicationException;
import com.norvera.android.sdk.pagedpublicationkit.impl.SpreadPropertyImpl;
import com.norvera.android.verso.VersoSpreadProperty;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A catalog from the API v2: GET /v2/catalogs/{id}, then its pages, then its hotspots. */
public class CatalogConfiguration implements PagedPublicationConfiguration {

    private static final float DEFAULT_ASPECT_RATIO = 0.7f;

    private final String mCatalogId;
    private Catalog mCatalog;
    private PagedPublication mPublication;
    private List<PagedPublicationPage> mPages;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    public CatalogConfiguration(String catalogId) {
        mCatalogId = catalogId;
    }

    public CatalogConfiguration(Catalog catalog) {
        this(catalog.getId());
        mCatalog = catalog;
    }

    /** The catalog; null until loaded when only its id was given. */
    public Catalog getCatalog() {
        return mCatalog;
    }

    @Override
    public void load(OnLoadComplete callback) {
        String path = "/v2/catalogs/" + mCatalogId;
        NorveRa.getInstance().add(new JsonObjectRequest(path, (json, error) -> {
            if (error != null) {
                callback.onError(errors(error));
                return;
            }
            mCatalog = Catalog.fromJSON(json);
            JSONObject dim = json.optJSONObject("dimensions");
            float ratio = dim != null && dim.optDouble("height", 0) > 0
                    ? (float) (dim.optDouble("width", 0) / dim.optDouble("height")) : DEFAULT_ASPECT_RATIO;
            int color = mCatalog.getBranding() != null ? mCatalog.getBranding().getColor() : 0;
            if (color == 0 && json.optString("background").length() == 6) {
                color = Color.parseColor("#" + json.optString("background"));
            }
            mPublication = new PagedPublication(mCatalog.getId(), mCatalog.getDealerId(), mCatalog.getPageCount(), ratio, color);
            callback.onPublicationLoaded(mPublication);
            loadPages(path, ratio, callback);
        }));
    }

    private void loadPages(String path, float ratio, OnLoadComplete callback) {
        NorveRa.getInstance().add(new JsonArrayRequest(path + "/pages", (array, error) -> {
            if (error != null) {
                callback.onError(errors(error));
                return;
            }
            List<PagedPublicationPage> pages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.optJSONObject(i);
                pages.add(new PagedPublicationPage(i, ratio, p.optString("thumb"), p.optString("view"), p.optString("zoom")));
            }
            mPages = pages;
            callback.onPagesLoaded(mPages);
            loadHotspots(path, callback);
        }));
    }

    private void loadHotspots(String path, OnLoadComplete callback) {
        NorveRa.getInstance().add(new JsonArrayRequest(path + "/hotspots", (array, error) -> {
            if (error != null) {
                callback.onError(errors(error));
                return;
            }
            PagedPublicationHotspotCollection hotspots = new PagedPublicationHotspotCollection();
            for (Hotspot h : Hotspot.fromJSON(array)) {
                // locations are keyed by 1-based page number
                for (Map.Entry<Integer, List<double[]>> e : h.getLocations().entrySet()) {
                    List<double[]> points = e.getValue();
                    float[] polygon = new float[points.size() * 2];
                    for (int i = 0; i < points.size(); i++) {
                        polygon[2 * i] = (float) points.get(i)[0];
                        polygon[2 * i + 1] = (float) points.get(i)[1];
                    }
                    hotspots.add(h, e.getKey() - 1, polygon);
                }
            }
            callback.onHotspotsLoaded(hotspots);
        }));
    }

    private static List<PublicationException> errors(NorveRaError error) {
        return Collections.singletonList(PublicationException.fromNorveRaError(error));
    }

    @Override
    public PagedPublication getPublication() {
        return mPublication;
    }

    @Override
    public List<? extends PagedPublicationPage> getPages() {
        return mPages;
    }

    public boolean hasPages() {
        return mPages != null && !mPages.isEmpty();
    }

    @Override
    public boolean hasData() {
        return mCatalog != null && mPublication != null && mPages != null;
    }

    public boolean hasIntro() {
        return false;
    }

    @Override
    public boolean hasOutro() {
        return false;
    }

    @Override
    public int getPageCount() {
        return mPages == null ? 0 : mPages.size() + (hasOutro() ? 1 : 0);
    }

    /** Portrait: a page a spread. Landscape: the cover alone, then pairs. The outro is a spread of its own. */
    private List<int[]> getSpreads() {
        List<int[]> spreads = new ArrayList<>();
        int count = mPages == null ? 0 : mPages.size();
        boolean pairs = mOrientation == Configuration.ORIENTATION_LANDSCAPE;
        for (int page = 0; page < count; ) {
            if (pairs && page > 0 && page + 1 < count) {
                spreads.add(new int[]{page, page + 1});
                page += 2;
            } else {
                spreads.add(new int[]{page});
                page++;
            }
        }
        if (count > 0 && hasOutro()) {
            spreads.add(new int[]{count});
        }
        return spreads;
    }

    @Override
    public int getSpreadCount() {
        return getSpreads().size();
    }

    public int[] getPagesFromSpreadPosition(int spreadPosition) {
        List<int[]> spreads = getSpreads();
        return spreadPosition >= 0 && spreadPosition < spreads.size() ? spreads.get(spreadPosition) : new int[0];
    }

    @Override
    public VersoSpreadProperty getSpreadProperty(int spreadPosition) {
        int[] pages = getPagesFromSpreadPosition(spreadPosition);
        if (hasOutro() && spreadPosition == getSpreadCount() - 1) {
            return getOutroSpreadProperty(spreadPosition, pages);
        }
        return new SpreadPropertyImpl(pages, SpreadPropertyImpl.MAX_ZOOM);
    }

    public VersoSpreadProperty getOutroSpreadProperty(int spreadPosition, int[] pages) {
        return SpreadPropertyImpl.getOutroSpread(mOrientation, pages);
    }

    @Override
    public View getOutroPageView(ViewGroup container, int pageIndex) {
        return null;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }
}
