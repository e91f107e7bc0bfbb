/*
 * Reverse-geocodes a coordinate pair with an HTTP GET to the configured geocode endpoint and
 * parses the JSON reply into GoogleGeocodeResult objects. findResults blocks; findResultsAsync
 * runs it on the app executor in a GeocodeFetcher, which stores the list in a GeocodeDelivery and
 * posts it through the Handler. The shared mCancelled flag is checked before the fetch, after it
 * and again before delivery, so cancel() suppresses the listener at any of those points.
 */
package com.norvera.android.norvera.location;

import android.location.Location;
import android.os.Handler;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.utils.StreamUtils;
import com.norvera.android.utils.log.L;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleGeocodeRequest {

    public static final String TAG = GoogleGeocodeRequest.class.getSimpleName();

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so a request must be
     * created on a thread that has a Looper.
     */
    private Handler mHandler = new Handler();
    private boolean mCancelled = false;
    private final String mUrl;
    private boolean mFinished;

    public GoogleGeocodeRequest(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    public GoogleGeocodeRequest(double lat, double lon) {
        // %s formats a double with Double.toString, so the decimal point is always '.', e.g.
        // latlng=55.676098,12.568337.
        mUrl = String.format("%s?latlng=%s,%s&key=%s", App.getInstance().getSettings().getGeocodeUrl(), lat, lon, App.getContext().getString(R.string.google_apikey));


    }
    /**
     * Preliminarily cancels the geocoding
     * @return this request
     */
    public GoogleGeocodeRequest cancel() {
        mCancelled = true;
        return this;
    }

    /**
     * @return A list of {@link GoogleGeocodeResult}s if successful, otherwise an empty list
     */
    public List<GoogleGeocodeResult> findResults() {
        byte[] stream;
        try {
            stream = httpGet(mUrl);
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String json = new String(stream);
            return GoogleGeocodeResult.fromJSON(new JSONObject(json));
        } catch (IOException e) {
            L.v(TAG, "Network failed/unavailable", e);
        } catch (JSONException e) {
            L.v(TAG, "JSON parsing for GoogleGeocodeResult failed", e);
        }
        // Network and parse failures both end here, so an empty list can mean failure or simply no
        // results.
        return new ArrayList<>();
    }

    /**
     * Get bytes from URL.
     *
     * @return Response bytes.
     */
    private byte[] httpGet(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        return StreamUtils.inputStreamToByte(con.getInputStream(), con.getContentLength());
    }

    /**
     * Geocodes the coordinates asynchronously.
     * When the geocoding is complete the listener is called on the thread that created this request
     */

    public GoogleGeocodeRequest findResultsAsync(OnCompleteListener listener) {
        // Returning this lets the caller keep the request and cancel it later.
        App.getInstance().getExecutor().execute(new GeocodeFetcher(listener));
        return this;
    }

    public interface OnCompleteListener {

        void onComplete(List<GoogleGeocodeResult> data);
    }

    private class GeocodeFetcher implements Runnable {

        GeocodeDelivery mGeocodeDelivery;

        GeocodeFetcher(OnCompleteListener listener) {
            mGeocodeDelivery = new GeocodeDelivery(listener);
        }

        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            // The results are stored in the delivery object before it is posted, so the Handler
            // thread reads a complete list.
            mGeocodeDelivery.mGoogleGeocodeResults = findResults();
            if (mCancelled) {
                return;
            }
            // Moves delivery to the Handler's thread.
            mHandler.post(mGeocodeDelivery);
        }
    }

    private class GeocodeDelivery implements Runnable {

        OnCompleteListener mOnCompleteListener;
        List<GoogleGeocodeResult> mGoogleGeocodeResults;

        GeocodeDelivery(OnCompleteListener listener) {
            mOnCompleteListener = listener;
        }

        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            // Marked finished just before the listener runs.
            mFinished = true;
            mOnCompleteListener.onComplete(mGoogleGeocodeResults);
        }
    }

}
