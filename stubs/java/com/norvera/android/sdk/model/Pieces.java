// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONObject;

/** A piece count range: {"from","to"}; 1 to 1 when not given. */
public class Pieces {

    private int mFrom = 1;
    private int mTo = 1;

    public static Pieces fromJSON(JSONObject o) {
        Pieces p = new Pieces();
        if (o != null) {
            p.mFrom = o.optInt("from", 1);
            p.mTo = o.optInt("to", p.mFrom);
        }
        return p;
    }

    public JSONObject toJSON() {
        return ModelUtils.put(ModelUtils.put(new JSONObject(), "from", mFrom), "to", mTo);
    }

    public int getFrom() {
        return mFrom;
    }

    public int getTo() {
        return mTo;
    }
}
