// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * A store: {"id","ern","street","city","zip_code","country":{"id"},"latitude","longitude",
 * "dealer_url","dealer_id","logo","branding","contact","distance"}.
 */
public class Store extends JsonModel {

    public static final Creator<Store> CREATOR = ModelUtils.creator(Store::fromJSON, Store[]::new);

    private String mErn;
    private String mStreet;
    private String mCity;
    private String mZipcode;
    private String mCountry;
    private double mLatitude;
    private double mLongitude;
    private String mDealerUrl;
    private String mDealerId;
    private String mLogo;
    private Branding mBranding;
    private String mContact;
    private int mDistance;

    public Store() {
    }

    /** A copy of the given store, e.g. for a subclass that wraps one. */
    public Store(Store s) {
        mId = s.mId;
        mErn = s.mErn;
        mStreet = s.mStreet;
        mCity = s.mCity;
        mZipcode = s.mZipcode;
        mCountry = s.mCountry;
        mLatitude = s.mLatitude;
        mLongitude = s.mLongitude;
        mDealerUrl = s.mDealerUrl;
        mDealerId = s.mDealerId;
        mLogo = s.mLogo;
        mBranding = s.mBranding;
        mContact = s.mContact;
        mDistance = s.mDistance;
    }

    public static Store fromJSON(JSONObject o) {
        if (o == null) return null;
        Store s = new Store();
        s.mId = ModelUtils.str(o, "id");
        s.mErn = ModelUtils.str(o, "ern");
        s.mStreet = ModelUtils.str(o, "street");
        s.mCity = ModelUtils.str(o, "city");
        s.mZipcode = ModelUtils.str(o, "zip_code");
        s.mCountry = ModelUtils.str(o.optJSONObject("country"), "id");
        s.mLatitude = o.optDouble("latitude", 0d);
        s.mLongitude = o.optDouble("longitude", 0d);
        s.mDealerUrl = ModelUtils.str(o, "dealer_url");
        s.mDealerId = ModelUtils.str(o, "dealer_id");
        s.mLogo = ModelUtils.str(o, "logo");
        s.mBranding = Branding.fromJSON(o.optJSONObject("branding"));
        s.mContact = ModelUtils.str(o, "contact");
        s.mDistance = o.optInt("distance", 0);
        return s;
    }

    public static List<Store> fromJSON(JSONArray a) {
        return ModelUtils.list(a, Store::fromJSON);
    }

    @Override
    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        ModelUtils.put(o, "id", mId);
        ModelUtils.put(o, "ern", mErn);
        ModelUtils.put(o, "street", mStreet);
        ModelUtils.put(o, "city", mCity);
        ModelUtils.put(o, "zip_code", mZipcode);
        ModelUtils.put(o, "country", mCountry == null ? null : ModelUtils.put(new JSONObject(), "id", mCountry));
        ModelUtils.put(o, "latitude", mLatitude);
        ModelUtils.put(o, "longitude", mLongitude);
        ModelUtils.put(o, "dealer_url", mDealerUrl);
        ModelUtils.put(o, "dealer_id", mDealerId);
        ModelUtils.put(o, "logo", mLogo);
        ModelUtils.put(o, "branding", mBranding == null ? null : mBranding.toJSON());
        ModelUtils.put(o, "contact", mContact);
        return ModelUtils.put(o, "distance", mDistance);
    }

    public String getStreet() {
        return mStreet;
    }

    public String getCity() {
        return mCity;
    }

    public String getZipcode() {
        return mZipcode;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public Branding getBranding() {
        return mBranding;
    }
}
