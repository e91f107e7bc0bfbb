// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONObject;

/** Links of an offer: {"webshop"}. */
public class Links {

    private String mWebshop;

    public static Links fromJSON(JSONObject o) {
        if (o == null) return null;
        Links l = new Links();
        l.mWebshop = ModelUtils.str(o, "webshop");
        return l;
    }

    public JSONObject toJSON() {
        return ModelUtils.put(new JSONObject(), "webshop", mWebshop);
    }

    public String getWebshop() {
        return mWebshop;
    }
}
