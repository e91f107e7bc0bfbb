// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvera.android.materialcolorcreator.MaterialColor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** A dealer: its branding fields plus {"id","ern","category_ids":[],"country":{"id"}}. */
public class Dealer implements Parcelable {

    public static final Creator<Dealer> CREATOR = ModelUtils.creator(Dealer::fromJSON, Dealer[]::new);

    private String mId;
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

    public JSONObject toJSON() {
        JSONObject o = mBranding.toJSON();
        ModelUtils.put(o, "id", mId);
        ModelUtils.put(o, "ern", mErn);
        ModelUtils.put(o, "category_ids", mCategoryIds);
        return ModelUtils.put(o, "country", mCountry == null ? null : ModelUtils.put(new JSONObject(), "id", mCountry));
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mBranding.getName();
    }

    public MaterialColor getMaterialColor() {
        return mBranding.getMaterialColor();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dealer && ModelUtils.same(mId, ((Dealer) o).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJSON().toString());
    }
}
