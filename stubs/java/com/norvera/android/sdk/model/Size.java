// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONObject;

/** A size range in the offer's unit: {"from","to"}; 1 to 1 when not given. */
public class Size {

    private double mFrom = 1d;
    private double mTo = 1d;

    public static Size fromJSON(JSONObject o) {
        Size s = new Size();
        if (o != null) {
            s.mFrom = o.optDouble("from", 1d);
            s.mTo = o.optDouble("to", s.mFrom);
        }
        return s;
    }

    public JSONObject toJSON() {
        return ModelUtils.put(ModelUtils.put(new JSONObject(), "from", mFrom), "to", mTo);
    }

    public double getFrom() {
        return mFrom;
    }

    public double getTo() {
        return mTo;
    }
}
