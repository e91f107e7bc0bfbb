// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network.impl;

import com.norvera.android.sdk.network.NetworkResponse;
import com.norvera.android.sdk.network.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/** Performs a request with HttpURLConnection, following redirects by the given protocol. */
public class HttpURLNetwork {

    private static final int TIMEOUT_MS = 20000;

    private final DefaultRedirectProtocol mRedirectProtocol;

    public HttpURLNetwork() {
        this(new DefaultRedirectProtocol());
    }

    public HttpURLNetwork(DefaultRedirectProtocol redirectProtocol) {
        mRedirectProtocol = redirectProtocol;
    }

    public NetworkResponse performRequest(Request<?> request, Map<String, String> headers) throws IOException {
        ArrayList<URL> urls = new ArrayList<>();
        URL url = new URL(request.buildUrl());
        String method = request.getMethod().name();
        byte[] body = request.getBody();
        while (true) {
            urls.add(url);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            try {
                c.setInstanceFollowRedirects(false);
                c.setConnectTimeout(TIMEOUT_MS);
                c.setReadTimeout(TIMEOUT_MS);
                c.setUseCaches(false);
                c.setRequestMethod(method);
                for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream os = c.getOutputStream()) {
                        os.write(body);
                    }
                }
                int code = c.getResponseCode();
                URL next = mRedirectProtocol.isRedirect(code) ? mRedirectProtocol.getRedirectUrl(url, c) : null;
                if (next != null) {
                    boolean stop = urls.size() > DefaultRedirectProtocol.MAX_REDIRECTS || urls.contains(next);
                    if (!stop) {
                        if (code != 307 && code != 308 && !"GET".equals(method)) { method = "GET"; body = null; }
                        url = next;
                        continue;
                    }
                    urls.add(next);
                }
                mRedirectProtocol.onRedirectComplete(request, urls);
                InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
                return new NetworkResponse(code, read(in));
            } finally {
                c.disconnect();
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        try (InputStream is = in) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }
}
