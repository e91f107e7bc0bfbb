// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Raw HTTP answer: status code, body and headers. */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    public boolean isSuccess() { return statusCode >= 200 && statusCode < 300; }

    public String getBody() { return data == null ? "" : new String(data, StandardCharsets.UTF_8); }
}
