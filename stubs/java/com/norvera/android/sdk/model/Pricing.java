// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONObject;

import java.util.Currency;

/** An offer's price: {"price","pre_price","currency"}. */
public class Pricing {

    private double mPrice;
    private Double mPrePrice;
    private Currency mCurrency;

    public static Pricing fromJSON(JSONObject o) {
        Pricing p = new Pricing();
        if (o == null) return p;
        p.mPrice = o.optDouble("price", 0d);
        p.mPrePrice = o.isNull("pre_price") ? null : o.optDouble("pre_price");
        String currency = ModelUtils.str(o, "currency");
        p.mCurrency = currency == null ? null : Currency.getInstance(currency);
        return p;
    }

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        ModelUtils.put(o, "price", mPrice);
        ModelUtils.put(o, "pre_price", mPrePrice);
        return ModelUtils.put(o, "currency", mCurrency == null ? null : mCurrency.getCurrencyCode());
    }

    public double getPrice() {
        return mPrice;
    }

    public Currency getCurrency() {
        return mCurrency;
    }
}
