// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * An offer: {"id","ern","heading","description","catalog_page","pricing","quantity","images","links",
 * "run_from","run_till","dealer_url","dealer_id","store_url","store_id","catalog_url","catalog_id","branding"}.
 * The short form inside a hotspot carries "price" and "currency" at the top level.
 */
public class Offer extends JsonModel {

    public static final Creator<Offer> CREATOR = ModelUtils.creator(Offer::fromJSON, Offer[]::new);

    private String mErn;
    private String mHeading;
    private String mDescription;
    private int mCatalogPage;
    private Pricing mPricing = new Pricing();
    private Quantity mQuantity = new Quantity();
    private Images mImages;
    private Links mLinks;
    private Date mRunFrom;
    private Date mRunTill;
    private String mDealerUrl;
    private String mDealerId;
    private String mStoreUrl;
    private String mStoreId;
    private String mCatalogUrl;
    private String mCatalogId;
    private Branding mBranding;
    private Store mStore;

    public static Offer fromJSON(JSONObject o) {
        if (o == null) return null;
        Offer f = new Offer();
        f.mId = ModelUtils.str(o, "id");
        f.mErn = ModelUtils.str(o, "ern");
        f.mHeading = ModelUtils.str(o, "heading");
        f.mDescription = ModelUtils.str(o, "description");
        f.mCatalogPage = o.optInt("catalog_page", 0);
        f.mPricing = Pricing.fromJSON(o.has("pricing") ? o.optJSONObject("pricing") : o);
        f.mQuantity = Quantity.fromJSON(o.optJSONObject("quantity"));
        f.mImages = Images.fromJSON(o.optJSONObject("images"));
        f.mLinks = Links.fromJSON(o.optJSONObject("links"));
        f.mRunFrom = ModelUtils.date(o, "run_from");
        f.mRunTill = ModelUtils.date(o, "run_till");
        f.mDealerUrl = ModelUtils.str(o, "dealer_url");
        f.mDealerId = ModelUtils.str(o, "dealer_id");
        f.mStoreUrl = ModelUtils.str(o, "store_url");
        f.mStoreId = ModelUtils.str(o, "store_id");
        f.mCatalogUrl = ModelUtils.str(o, "catalog_url");
        f.mCatalogId = ModelUtils.str(o, "catalog_id");
        f.mBranding = Branding.fromJSON(o.optJSONObject("branding"));
        f.mStore = Store.fromJSON(o.optJSONObject("store"));
        return f;
    }

    public static List<Offer> fromJSON(JSONArray a) {
        return ModelUtils.list(a, Offer::fromJSON);
    }

    @Override
    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        ModelUtils.put(o, "id", mId);
        ModelUtils.put(o, "ern", mErn);
        ModelUtils.put(o, "heading", mHeading);
        ModelUtils.put(o, "description", mDescription);
        ModelUtils.put(o, "catalog_page", mCatalogPage);
        ModelUtils.put(o, "pricing", mPricing.toJSON());
        ModelUtils.put(o, "quantity", mQuantity.toJSON());
        ModelUtils.put(o, "images", mImages == null ? null : mImages.toJSON());
        ModelUtils.put(o, "links", mLinks == null ? null : mLinks.toJSON());
        ModelUtils.put(o, "run_from", ModelUtils.date(mRunFrom));
        ModelUtils.put(o, "run_till", ModelUtils.date(mRunTill));
        ModelUtils.put(o, "dealer_url", mDealerUrl);
        ModelUtils.put(o, "dealer_id", mDealerId);
        ModelUtils.put(o, "store_url", mStoreUrl);
        ModelUtils.put(o, "store_id", mStoreId);
        ModelUtils.put(o, "catalog_url", mCatalogUrl);
        ModelUtils.put(o, "catalog_id", mCatalogId);
        ModelUtils.put(o, "branding", mBranding == null ? null : mBranding.toJSON());
        if (mStore != null) ModelUtils.put(o, "store", mStore.toJSON());
        return o;
    }

    public String getHeading() {
        return mHeading;
    }

    public String getDescription() {
        return mDescription;
    }

    /** The 1-based catalog page the offer is on, 0 when none. */
    public int getCatalogPage() {
        return mCatalogPage;
    }

    public Pricing getPricing() {
        return mPricing;
    }

    public Quantity getQuantity() {
        return mQuantity;
    }

    public Images getImages() {
        return mImages;
    }

    public Links getLinks() {
        return mLinks;
    }

    public Date getRunFrom() {
        return mRunFrom;
    }

    public Date getRunTill() {
        return mRunTill;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public Branding getBranding() {
        return mBranding;
    }

    public void setStore(Store store) {
        mStore = store;
    }
}
