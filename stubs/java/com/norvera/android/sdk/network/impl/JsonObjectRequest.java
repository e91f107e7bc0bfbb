// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network.impl;

import com.norvera.android.sdk.network.NetworkResponse;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A request whose answer is a JSON object; POST/PUT send the given object as body. */
public class JsonObjectRequest extends Request<JSONObject> {

    private final JSONObject mBody;

    public JsonObjectRequest(String url, Response.Listener<JSONObject> listener) {
        this(Method.GET, url, null, listener);
    }

    public JsonObjectRequest(Method method, String url, JSONObject body, Response.Listener<JSONObject> listener) {
        super(method, url, listener);
        mBody = body;
    }

    @Override
    public byte[] getBody() {
        return mBody == null ? null : mBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (!response.isSuccess()) return Response.fromError(parseError(response));
        try {
            String body = response.getBody();
            return Response.fromSuccess(body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
        } catch (JSONException e) {
            return Response.fromError(new NorveRaError(NorveRaError.PARSE_ERROR, e.getMessage(), response.getBody()));
        }
    }
}
