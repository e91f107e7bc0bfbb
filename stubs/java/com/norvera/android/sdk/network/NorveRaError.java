// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network;

import org.json.JSONObject;

/** An API or network error: code, message, details and the failing field, as the API sends them. */
public class NorveRaError extends Exception {

    /** The answer could not be parsed. */
    public static final int PARSE_ERROR = 10100;
    /** No answer could be had (no connection, timeout); the app treats it as "try later". */
    public static final int NETWORK_ERROR = 10200;

    private final String mId;
    private final int mCode;
    private final String mDetails;
    private final String mFailedOnField;

    public NorveRaError(int code, String message, String details) {
        this(null, code, message, details, null);
    }

    public NorveRaError(String id, int code, String message, String details, String failedOnField) {
        super(message);
        mId = id;
        mCode = code;
        mDetails = details;
        mFailedOnField = failedOnField;
    }

    public static NorveRaError fromJSON(JSONObject o) {
        if (o == null) return new NorveRaError(PARSE_ERROR, "Unknown error", null);
        return new NorveRaError(o.optString("id", null), o.optInt("code", PARSE_ERROR),
                o.optString("message", null), o.optString("details", null),
                o.isNull("failed_on_field") ? null : o.optString("failed_on_field", null));
    }

    public int getCode() { return mCode; }

    public String getDetails() { return mDetails; }

    public String getFailedOnField() { return mFailedOnField; }

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        try {
            o.put("id", mId).put("code", mCode).put("message", getMessage()).put("details", mDetails);
            if (mFailedOnField != null) o.put("failed_on_field", mFailedOnField);
        } catch (Exception ignored) {
        }
        return o;
    }

    @Override
    public String toString() {
        return "NorveRaError" + toJSON().toString();
    }
}
