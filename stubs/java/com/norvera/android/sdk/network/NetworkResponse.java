// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network;

import java.nio.charset.StandardCharsets;

/** Raw HTTP answer: status code and body. */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }

    public boolean isSuccess() { return statusCode >= 200 && statusCode < 300; }

    public String getBody() { return data == null ? "" : new String(data, StandardCharsets.UTF_8); }
}
