// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import org.json.JSONObject;

/** {"unit":{"symbol","si":{"symbol","factor"}},"size":{"from","to"},"pieces":{"from","to"}}. */
public class Quantity {

    private Unit mUnit;
    private Size mSize = new Size();
    private Pieces mPieces = new Pieces();

    public static Quantity fromJSON(JSONObject o) {
        Quantity q = new Quantity();
        if (o == null) return q;
        q.mUnit = Unit.fromJSON(o.optJSONObject("unit"));
        q.mSize = Size.fromJSON(o.optJSONObject("size"));
        q.mPieces = Pieces.fromJSON(o.optJSONObject("pieces"));
        return q;
    }

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        ModelUtils.put(o, "unit", mUnit == null ? null : mUnit.toJSON());
        ModelUtils.put(o, "size", mSize.toJSON());
        return ModelUtils.put(o, "pieces", mPieces.toJSON());
    }

    public Unit getUnit() {
        return mUnit;
    }

    public Size getSize() {
        return mSize;
    }

    public Pieces getPieces() {
        return mPieces;
    }

    /** A unit such as "g", with its SI base unit and the factor to reach it (e.g. "kg", 0.001). */
    public static class Unit {

        private String mSymbol;
        private Si mSi;

        static Unit fromJSON(JSONObject o) {
            if (o == null) return null;
            Unit u = new Unit();
            u.mSymbol = ModelUtils.str(o, "symbol");
            u.mSi = Si.fromJSON(o.optJSONObject("si"));
            return u;
        }

        JSONObject toJSON() {
            JSONObject o = ModelUtils.put(new JSONObject(), "symbol", mSymbol);
            return ModelUtils.put(o, "si", mSi == null ? null : mSi.toJSON());
        }

        public String getSymbol() {
            return mSymbol;
        }

        public Si getSi() {
            return mSi;
        }
    }

    public static class Si {

        private String mSymbol;
        private double mFactor = 1d;

        static Si fromJSON(JSONObject o) {
            if (o == null) return null;
            Si si = new Si();
            si.mSymbol = ModelUtils.str(o, "symbol");
            si.mFactor = o.optDouble("factor", 1d);
            return si;
        }

        JSONObject toJSON() {
            return ModelUtils.put(ModelUtils.put(new JSONObject(), "symbol", mSymbol), "factor", mFactor);
        }

        public String getSymbol() {
            return mSymbol;
        }

        public double getFactor() {
            return mFactor;
        }
    }
}
