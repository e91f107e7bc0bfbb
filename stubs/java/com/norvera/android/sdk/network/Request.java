// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network;

import android.os.Handler;
import android.os.Looper;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.SgnLocation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A REST request against the SDK environment; run by the RequestQueue, answered on the main thread. */
public abstract class Request<T> {

    public enum Method { GET, POST, PUT, DELETE }

    private final Method mMethod;
    private final String mUrl;
    private final Response.Listener<T> mListener;
    private final Map<String, String> mParameters = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new HashMap<>();
    private Object mTag;
    private boolean mUseLocation = true;
    private volatile boolean mCanceled;
    private volatile boolean mFinished;

    public Request(Method method, String url, Response.Listener<T> listener) {
        mMethod = method;
        mUrl = url;
        mListener = listener;
    }

    public Method getMethod() { return mMethod; }

    public Map<String, String> getParameters() { return mParameters; }

    public Map<String, String> getHeaders() { return mHeaders; }

    /** The JSON body for POST/PUT, or null. */
    public byte[] getBody() { return null; }

    public String getBodyContentType() { return "application/json; charset=utf-8"; }

    public Request<T> setTag(Object tag) { mTag = tag; return this; }

    public Object getTag() { return mTag; }

    public Request<T> setUseLocation(boolean useLocation) { mUseLocation = useLocation; return this; }

    public void cancel() { mCanceled = true; }

    public boolean isCanceled() { return mCanceled; }

    public boolean isFinished() { return mFinished; }

    /** Absolute URL: the environment address (unless the url is absolute) + path + query string. */
    public String buildUrl() {
        String base = mUrl.startsWith("http://") || mUrl.startsWith("https://") ? mUrl
                : NorveRa.getInstance().getEnvironment().toString() + mUrl;
        Map<String, String> params = new LinkedHashMap<>(mParameters);
        if (mUseLocation && NorveRa.isInstantiated()) {
            SgnLocation l = NorveRa.getInstance().getLocation();
            if (l != null && l.isSet()) {
                params.put("r_lat", String.valueOf(l.getLatitude()));
                params.put("r_lng", String.valueOf(l.getLongitude()));
                params.put("r_radius", String.valueOf(l.getRadius()));
                params.put("r_sensor", String.valueOf(l.isSensor()));
            }
        }
        StringBuilder sb = new StringBuilder(base);
        char sep = base.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) continue;
            sb.append(sep).append(enc(e.getKey())).append('=').append(enc(e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** The error of a non-2xx answer: its JSON body as an API error, or the HTTP status. */
    protected static NorveRaError parseError(NetworkResponse response) {
        try {
            return NorveRaError.fromJSON(new org.json.JSONObject(response.getBody()));
        } catch (org.json.JSONException e) {
            return new NorveRaError(response.statusCode, "HTTP " + response.statusCode, response.getBody());
        }
    }

    /** Calls the listener on the main thread, unless the request was cancelled. */
    public void deliver(final T response, final NorveRaError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mFinished = true;
            if (!mCanceled && mListener != null) {
                mListener.onComplete(response, error);
            }
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + mMethod + " " + mUrl + "]";
    }
}
