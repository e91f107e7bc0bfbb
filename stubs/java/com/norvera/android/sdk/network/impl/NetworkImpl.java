// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network.impl;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.sdk.network.NetworkResponse;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Adds the SDK headers to a request, runs it on the HTTP stack and turns I/O failures into errors. */
public class NetworkImpl {

    private static final String TAG = "NetworkImpl";

    private final HttpURLNetwork mHttp;

    public NetworkImpl(HttpURLNetwork http) {
        mHttp = http;
    }

    public NetworkResponse performRequest(Request<?> request) throws NorveRaError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        if (NorveRa.isInstantiated() && NorveRa.getInstance().getApiKey() != null) {
            headers.put("X-Api-Key", NorveRa.getInstance().getApiKey());
        }
        if (NorveRa.isInstantiated()) {
            // The session's user goes with each request, so the API keeps what is the user's (e.g. favourites).
            com.norvera.android.sdk.model.User user = NorveRa.getInstance().getSessionManager().getSession().getUser();
            if (user != null && user.isLoggedIn()) headers.put("X-Token", user.getEmail());
        }
        headers.putAll(request.getHeaders());
        try {
            NetworkResponse r = mHttp.performRequest(request, headers);
            SgnLog.d(TAG, request + " -> " + r.statusCode);
            return r;
        } catch (IOException e) {
            SgnLog.d(TAG, request + " failed: " + e);
            throw new NorveRaError(NorveRaError.NETWORK_ERROR, e.toString(), null);
        }
    }
}
