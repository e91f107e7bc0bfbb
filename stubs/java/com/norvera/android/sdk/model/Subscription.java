// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.List;

/** A user's subscription to a dealer's new catalogs: {"dealer_id","subscribed" (default true),"dealer"}. */
public class Subscription {

    /** By dealer name, ignoring case; subscriptions without a dealer (or name) go last. */
    public static final Comparator<Subscription> DEALER_NAME_COMPARATOR = (a, b) -> {
        String l = a.mDealer == null ? null : a.mDealer.getName();
        String r = b.mDealer == null ? null : b.mDealer.getName();
        if (l == null || r == null) return l == null ? (r == null ? 0 : 1) : -1;
        return l.compareToIgnoreCase(r);
    };

    private String mDealerId;
    private Dealer mDealer;
    private boolean mSubscribed;

    public Subscription(Dealer dealer) {
        mDealer = dealer;
        mDealerId = dealer.getId();
    }

    public Subscription(String dealerId) {
        mDealerId = dealerId;
    }

    public Subscription(Subscription s) {
        mDealerId = s.mDealerId;
        mDealer = s.mDealer;
        mSubscribed = s.mSubscribed;
    }

    public static Subscription fromJSON(JSONObject o) {
        if (o == null) return null;
        Subscription s = new Subscription(ModelUtils.str(o, "dealer_id"));
        s.mSubscribed = o.optBoolean("subscribed", true);
        s.mDealer = Dealer.fromJSON(o.optJSONObject("dealer"));
        return s;
    }

    public static List<Subscription> fromJSON(JSONArray a) {
        return ModelUtils.list(a, Subscription::fromJSON);
    }

    public String getDealerId() {
        return mDealerId;
    }

    public Dealer getDealer() {
        return mDealer;
    }

    public void setDealer(Dealer dealer) {
        mDealer = dealer;
    }

    public boolean isSubscribed() {
        return mSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        mSubscribed = subscribed;
    }

    public void toggle() {
        mSubscribed = !mSubscribed;
    }
}
