// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import com.norvera.android.materialcolorcreator.MaterialColor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** A dealer: its branding fields plus {"id","ern","category_ids":[],"country":{"id"}}. */
public class Dealer extends JsonModel {

    public static final Creator<Dealer> CREATOR = ModelUtils.creator(Dealer::fromJSON, Dealer[]::new);

    private String mErn;
    private Branding mBranding = new Branding();
    private JSONArray mCategoryIds = new JSONArray();
    private String mCountry;

    public static Dealer fromJSON(JSONObject o) {
        if (o == null) return null;
        Dealer d = new Dealer();
        d.mId = ModelUtils.str(o, "id");
        d.mErn = ModelUtils.str(o, "ern");
        d.mBranding = Branding.fromJSON(o);
        JSONArray categories = o.optJSONArray("category_ids");
        if (categories != null) d.mCategoryIds = categories;
        d.mCountry = ModelUtils.str(o.optJSONObject("country"), "id");
        return d;
    }

    public static List<Dealer> fromJSON(JSONArray a) {
        return ModelUtils.list(a, Dealer::fromJSON);
    }

    @Override
    public JSONObject toJSON() {
        JSONObject o = mBranding.toJSON();
        ModelUtils.put(o, "id", mId);
        ModelUtils.put(o, "ern", mErn);
        ModelUtils.put(o, "category_ids", mCategoryIds);
        return ModelUtils.put(o, "country", mCountry == null ? null : ModelUtils.put(new JSONObject(), "id", mCountry));
    }

    public String getName() {
        return mBranding.getName();
    }

    public MaterialColor getMaterialColor() {
        return mBranding.getMaterialColor();
    }
}
