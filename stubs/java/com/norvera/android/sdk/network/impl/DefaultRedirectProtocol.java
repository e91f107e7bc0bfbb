// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.network.impl;

import com.norvera.android.sdk.network.Request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Decides which answers are redirects, where they lead, and checks a finished redirect chain. */
public class DefaultRedirectProtocol {

    public static final int MAX_REDIRECTS = 5;

    public boolean isRedirect(int statusCode) {
        return statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                || statusCode == HttpURLConnection.HTTP_SEE_OTHER || statusCode == 307 || statusCode == 308;
    }

    /** The next URL, resolved against the current one, or null when the answer has no Location. */
    public URL getRedirectUrl(URL current, HttpURLConnection connection) throws IOException {
        String location = connection.getHeaderField("Location");
        return location == null ? null : new URL(current, location);
    }

    /** Called with the whole chain (first URL first); throws on a loop or too many redirects. */
    public void onRedirectComplete(Request<?> request, ArrayList<URL> urls) throws IOException {
        if (urls.size() > MAX_REDIRECTS + 1) {
            throw new IOException("Too many redirects: " + urls.size());
        }
        for (int i = 0; i < urls.size() - 1; i++) {
            if (urls.subList(i + 1, urls.size()).contains(urls.get(i))) {
                throw new IOException("Redirect loop at " + urls.get(i));
            }
        }
    }
}
