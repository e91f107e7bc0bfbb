// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.utils;

import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.model.Dealer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the SDK's known keys from a JSON object and counts which ones were missing. */
public class SgnJson {

    public static final String CATALOGS = "catalogs";
    public static final String DEALER = "dealer";
    public static final String PAYLOAD = "payload";
    public static final String TYPE = "type";

    private final JSONObject mObject;
    private final Stats mStats = new Stats();

    public SgnJson(JSONObject object) {
        mObject = object == null ? new JSONObject() : object;
    }

    private boolean has(String key) {
        boolean has = mObject.has(key) && !mObject.isNull(key);
        mStats.read.add(key);
        if (!has) mStats.missing.add(key);
        return has;
    }

    public List<Catalog> getCatalogList() {
        return has(CATALOGS) ? Catalog.fromJSON(mObject.optJSONArray(CATALOGS)) : new ArrayList<>();
    }

    public Dealer getDealer() {
        return has(DEALER) ? Dealer.fromJSON(mObject.optJSONObject(DEALER)) : null;
    }

    public JSONObject getPayload() {
        return has(PAYLOAD) ? mObject.optJSONObject(PAYLOAD) : null;
    }

    public String getPayloadType() {
        return has(TYPE) ? mObject.optString(TYPE) : null;
    }

    public Stats getStats() { return mStats; }

    /** Keys read from the object, and those of them that it did not hold. */
    public static class Stats {

        final List<String> read = new ArrayList<>();
        final List<String> missing = new ArrayList<>();

        public void log(String tag) {
            if (!missing.isEmpty()) SgnLog.d(tag, "read " + read + ", missing " + missing);
        }
    }
}
