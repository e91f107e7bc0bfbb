/*
 * Extends the default redirect handling to record, per request, the final URL reached, in a static
 * map open to the whole app.
 */
package com.norvera.android.norvera.utils;

import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.impl.DefaultRedirectProtocol;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SgnRedirectProtocol extends DefaultRedirectProtocol {

    public static Map<Request, URL> sRedirectExtras = new HashMap<>();

    @Override
    public void onRedirectComplete(Request<?> request, ArrayList<URL> urls) throws IOException {
        super.onRedirectComplete(request, urls);
        // The last URL of the chain is stored as the destination; an empty list would throw.
        // Nothing here removes entries.
        sRedirectExtras.put(request, urls.get(urls.size() - 1));
    }

}
