// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A catalog: {"id","ern","label","background","run_from","run_till","page_count","offer_count","branding",
 * "dealer_id","dealer_url","store_id","store_url","dimensions":{"width","height"},"images","pages",
 * "types":["paged","incito"],"incito_publication_id","distance"}; "all_stores" (default true) tells
 * whether every store of the dealer has it. A dealer or store set on it travels along in toJSON.
 */
public class Catalog extends JsonModel {

    public static final Creator<Catalog> CREATOR = ModelUtils.creator(Catalog::fromJSON, Catalog[]::new);

    public enum PublicationType {
        PAGED, INCITO;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.US);
        }
    }

    private String mErn;
    private String mLabel;
    private String mBackground;
    private Date mRunFrom;
    private Date mRunTill;
    private int mPageCount;
    private int mOfferCount;
    private Branding mBranding;
    private String mDealerId;
    private String mDealerUrl;
    private String mStoreId;
    private String mStoreUrl;
    private JSONObject mDimensions;
    private Images mImages;
    private JSONObject mPages;
    private List<PublicationType> mTypes = new ArrayList<>();
    private String mIncitoId;
    private int mDistance;
    private boolean mAllStores = true;
    private Dealer mDealer;
    private Store mStore;

    public static Catalog fromJSON(JSONObject o) {
        if (o == null) return null;
        Catalog c = new Catalog();
        c.mId = ModelUtils.str(o, "id");
        c.mErn = ModelUtils.str(o, "ern");
        c.mLabel = ModelUtils.str(o, "label");
        c.mBackground = ModelUtils.str(o, "background");
        c.mRunFrom = ModelUtils.date(o, "run_from");
        c.mRunTill = ModelUtils.date(o, "run_till");
        c.mPageCount = o.optInt("page_count", 0);
        c.mOfferCount = o.optInt("offer_count", 0);
        c.mBranding = Branding.fromJSON(o.optJSONObject("branding"));
        c.mDealerId = ModelUtils.str(o, "dealer_id");
        c.mDealerUrl = ModelUtils.str(o, "dealer_url");
        c.mStoreId = ModelUtils.str(o, "store_id");
        c.mStoreUrl = ModelUtils.str(o, "store_url");
        c.mDimensions = o.optJSONObject("dimensions");
        c.mImages = Images.fromJSON(o.optJSONObject("images"));
        c.mPages = o.optJSONObject("pages");
        JSONArray types = o.optJSONArray("types");
        for (int i = 0; types != null && i < types.length(); i++) {
            for (PublicationType t : PublicationType.values()) {
                if (t.toString().equalsIgnoreCase(types.optString(i))) c.mTypes.add(t);
            }
        }
        c.mIncitoId = ModelUtils.str(o, "incito_publication_id");
        c.mDistance = o.optInt("distance", 0);
        c.mAllStores = o.optBoolean("all_stores", true);
        c.mDealer = Dealer.fromJSON(o.optJSONObject("dealer"));
        c.mStore = Store.fromJSON(o.optJSONObject("store"));
        return c;
    }

    public static List<Catalog> fromJSON(JSONArray a) {
        return ModelUtils.list(a, Catalog::fromJSON);
    }

    @Override
    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        ModelUtils.put(o, "id", mId);
        ModelUtils.put(o, "ern", mErn);
        ModelUtils.put(o, "label", mLabel);
        ModelUtils.put(o, "background", mBackground);
        ModelUtils.put(o, "run_from", ModelUtils.date(mRunFrom));
        ModelUtils.put(o, "run_till", ModelUtils.date(mRunTill));
        ModelUtils.put(o, "page_count", mPageCount);
        ModelUtils.put(o, "offer_count", mOfferCount);
        ModelUtils.put(o, "branding", mBranding == null ? null : mBranding.toJSON());
        ModelUtils.put(o, "dealer_id", mDealerId);
        ModelUtils.put(o, "dealer_url", mDealerUrl);
        ModelUtils.put(o, "store_id", mStoreId);
        ModelUtils.put(o, "store_url", mStoreUrl);
        ModelUtils.put(o, "dimensions", mDimensions);
        ModelUtils.put(o, "images", mImages == null ? null : mImages.toJSON());
        if (mPages != null) ModelUtils.put(o, "pages", mPages);
        JSONArray types = new JSONArray();
        for (PublicationType t : mTypes) types.put(t.toString());
        ModelUtils.put(o, "types", types);
        ModelUtils.put(o, "incito_publication_id", mIncitoId);
        ModelUtils.put(o, "distance", mDistance);
        ModelUtils.put(o, "all_stores", mAllStores);
        if (mDealer != null) ModelUtils.put(o, "dealer", mDealer.toJSON());
        if (mStore != null) ModelUtils.put(o, "store", mStore.toJSON());
        return o;
    }

    public String getErn() {
        return mErn;
    }

    public String getLabel() {
        return mLabel;
    }

    public Date getRunFrom() {
        return mRunFrom;
    }

    public Date getRunTill() {
        return mRunTill;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public Branding getBranding() {
        return mBranding;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public Images getImages() {
        return mImages;
    }

    public List<PublicationType> getPublicationTypes() {
        return mTypes;
    }

    /** The id of the Incito version of this catalog, null when there is none. */
    public String getIncitoId() {
        return mIncitoId;
    }

    /** True when the catalog has an Incito version and no paged one. */
    public boolean isOnlyIncito() {
        return mTypes.contains(PublicationType.INCITO) && !mTypes.contains(PublicationType.PAGED);
    }

    public boolean getIsAvailableInAllStores() {
        return mAllStores;
    }

    public Dealer getDealer() {
        return mDealer;
    }

    public void setDealer(Dealer dealer) {
        mDealer = dealer;
    }

    public Store getStore() {
        return mStore;
    }

    public void setStore(Store store) {
        mStore = store;
    }
}
