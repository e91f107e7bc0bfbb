// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A tappable area of a catalog: {"type":"offer","locations":{"1":[[x,y],...]},"offer":{...}}, where each
 * 1-based page number maps to a polygon in page coordinates (0..1).
 */
public class Hotspot implements Parcelable, com.norvera.android.sdk.pagedpublicationkit.PagedPublicationHotspot {

    public static final Creator<Hotspot> CREATOR = ModelUtils.creator(Hotspot::fromJSON, Hotspot[]::new);

    private String mType;
    private final Map<Integer, List<double[]>> mLocations = new TreeMap<>();
    private Offer mOffer;

    public static Hotspot fromJSON(JSONObject o) {
        if (o == null) return null;
        Hotspot h = new Hotspot();
        h.mType = ModelUtils.str(o, "type");
        JSONObject locations = o.optJSONObject("locations");
        if (locations != null) {
            for (Iterator<String> it = locations.keys(); it.hasNext(); ) {
                String page = it.next();
                JSONArray points = locations.optJSONArray(page);
                List<double[]> polygon = new ArrayList<>();
                for (int i = 0; points != null && i < points.length(); i++) {
                    JSONArray p = points.optJSONArray(i);
                    if (p != null) polygon.add(new double[]{p.optDouble(0), p.optDouble(1)});
                }
                h.mLocations.put(Integer.valueOf(page), polygon);
            }
        }
        h.mOffer = Offer.fromJSON(o.optJSONObject("offer"));
        return h;
    }

    public static List<Hotspot> fromJSON(JSONArray a) {
        return ModelUtils.list(a, Hotspot::fromJSON);
    }

    public JSONObject toJSON() {
        JSONObject locations = new JSONObject();
        for (Map.Entry<Integer, List<double[]>> e : mLocations.entrySet()) {
            JSONArray polygon = new JSONArray();
            for (double[] p : e.getValue()) polygon.put(new JSONArray(Arrays.asList(p[0], p[1])));
            ModelUtils.put(locations, String.valueOf(e.getKey()), polygon);
        }
        JSONObject o = ModelUtils.put(new JSONObject(), "type", mType);
        ModelUtils.put(o, "locations", locations);
        return ModelUtils.put(o, "offer", mOffer == null ? null : mOffer.toJSON());
    }

    public String getType() {
        return mType;
    }

    /** Polygons by 1-based page number; each point is {x, y} in 0..1 page coordinates. */
    public Map<Integer, List<double[]>> getLocations() {
        return mLocations;
    }

    public Offer getOffer() {
        return mOffer;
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
