/*
 * Fetches announcements from the backend by POSTing a JSON body with the user's country code and a
 * geohash of the current location. Gson parses the reply into the nested Announcements,
 * Announcement and Action classes. Each call runs on a new thread and reports through
 * AnnouncementCallback on that thread, so callers must move to the main thread before touching
 * views.
 */
package com.norvera.android.norvera.discovery;

import android.util.Log;

import com.fonfon.geohash.GeoHash;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.BuildConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class AnnouncementsManager {

    /**
     * failed() is reached through an IOException or a response that cannot be parsed.
     */
    interface AnnouncementCallback {

        void success(Announcements announcements);
        void failed();

    }

    public class Announcements {
        /**
         * Gson fills fields by name, so these names, including is_sticky, have to match the keys
         * of the response JSON.
         */
        public List<Announcement> announcements;
    }

    public class Announcement {
        public String id;
        public String title;
        public String body;
        public boolean is_sticky;
        public Action action;
    }

    public class Action {
        public String link;
        public String title;
    }

    /**
     * Returns at once; success() or failed() is called later on the worker thread.
     */
    public void fetchAnnouncements(AnnouncementCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String apiKey = NorveRa.getInstance().getApiKey();
                final String userCountryCode = App.getInstance().getSettings().getUserCountryCode();
                // Precision 7 yields a seven-character geohash.
                final String geoHash = GeoHash.fromLocation(App.getInstance().getLocationManager().getLocation(), 7).toString();
                HttpURLConnection urlConnection = null;

                // The body is built by string concatenation, and last_seen_at is always sent
                // empty.
                String jsonInputString = "{ \"country_code\": \"" + userCountryCode + "\"," +
                        "\"geohash\": \"" + geoHash + "\"," +
                        "\"last_seen_at\": \"\" }";

                Log.d("AnnouncementsManager", "fetchAnnouncements: Environment: " + NorveRa.getInstance().getEnvironment() + "/v4/rpc/get_announcements");
                OutputStream os = null;
                try {
                    URL url = new URL(NorveRa.getInstance().getEnvironment() + "/v4/rpc/get_announcements");
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Content-Type", "application/json; utf-8");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    urlConnection.setRequestProperty("X-Api-Key", apiKey);
                    urlConnection.setRequestProperty("X-Client-Version", BuildConfig.VERSION_NAME);
                    urlConnection.setDoOutput(true);

                    // Headers are logged for debugging, with the API key value replaced by
                    // asterisks.
                    for (Map.Entry<String, List<String>> header : urlConnection.getRequestProperties().entrySet()) {
                        Log.d("AnnouncementsManager", "run: " + header.getKey() + " : "
                                + ("X-Api-Key".equalsIgnoreCase(header.getKey()) ? "***" : header.getValue()));
                    }

                    // Writing the body sends the request. getInputStream throws IOException for an
                    // HTTP error status, which leads to failed().
                    os = urlConnection.getOutputStream();
                    byte[] input = jsonInputString.getBytes("utf-8");
                    os.write(input, 0, input.length);

                    BufferedReader br = null;
                    br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));

                    StringBuilder response = new StringBuilder();
                    String responseLine;

                    // Lines are trimmed and joined with no separator before parsing.
                    while ((responseLine = br.readLine()) != null) {
                        response.append(responseLine.trim());
                    }

                    Log.d("AnnouncementsManager", "fetchAnnouncements: response: " + response);

                    Gson gson = new Gson();

                    Announcements announcements = gson.fromJson(response.toString(), Announcements.class);

                    callback.success(announcements);

                } catch (IOException | JsonParseException e) {
                    callback.failed();
                    e.printStackTrace();
                } finally {
                    // Errors from closing the output stream are ignored. The connection is
                    // disconnected after success and after failure alike.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {

                        }
                    }

                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }).start();
    }
}
