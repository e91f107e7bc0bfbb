// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network.impl;

import android.text.TextUtils;

import com.norvera.android.sdk.network.NetworkResponse;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.Response;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Set;

/** A request whose answer is a JSON array. */
public class JsonArrayRequest extends Request<JSONArray> {

    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener) {
        this(Method.GET, url, listener);
    }

    public JsonArrayRequest(Method method, String url, Response.Listener<JSONArray> listener) {
        super(method, url, listener);
    }

    /** Sends the ids as one comma separated parameter, e.g. dealer_ids=a,b. */
    public JsonArrayRequest setIds(String type, Set<String> ids) {
        getParameters().put(type, TextUtils.join(",", ids));
        return this;
    }

    public JsonArrayRequest setLimit(int limit) {
        getParameters().put("limit", String.valueOf(limit));
        return this;
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        if (!response.isSuccess()) return Response.fromError(parseError(response));
        try {
            String body = response.getBody();
            return Response.fromSuccess(body.trim().isEmpty() ? new JSONArray() : new JSONArray(body));
        } catch (JSONException e) {
            return Response.fromError(new NorveRaError(NorveRaError.PARSE_ERROR, e.getMessage(), response.getBody()));
        }
    }
}
