// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONObject;

/** Image URLs of a catalog or an offer: {"view","zoom","thumb"}. */
public class Images {

    private String mView;
    private String mZoom;
    private String mThumb;

    public static Images fromJSON(JSONObject o) {
        if (o == null) return null;
        Images i = new Images();
        i.mView = ModelUtils.str(o, "view");
        i.mZoom = ModelUtils.str(o, "zoom");
        i.mThumb = ModelUtils.str(o, "thumb");
        return i;
    }

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        ModelUtils.put(o, "view", mView);
        ModelUtils.put(o, "zoom", mZoom);
        return ModelUtils.put(o, "thumb", mThumb);
    }

    public String getView() {
        return mView;
    }

    public String getZoom() {
        return mZoom;
    }

    public String getThumb() {
        return mThumb;
    }
}
