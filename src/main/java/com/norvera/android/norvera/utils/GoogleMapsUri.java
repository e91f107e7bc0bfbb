/*
 * Builds a Google Maps URI that points at a store's coordinates; getDirectionsTo fetches the
 * current location from the NorveRa singleton and passes it down through the overloads.
 */
package com.norvera.android.norvera.utils;

import android.net.Uri;

import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Store;

public class GoogleMapsUri {

    /**
     *   Builds Google Maps URIs of the form:
     *
     *   http://maps.google.com/?q=<lat>,<lng>
     */

    public static Uri getDirectionsTo(Store store) {
        SgnLocation location = NorveRa.getInstance().getLocation();
        return getDirections(location, store);
    }

    public static Uri getDirections(SgnLocation start, Store end) {
        return getDirections(start, end.getLatitude(), end.getLongitude());
    }

    public static Uri getDirections(SgnLocation start, double latitude, double longitude) {
        // The coordinates are joined by a comma after q=, in Java's default double formatting, so
        // 52.5 and 13.4 give q=52.5,13.4.
        return Uri.parse("http://maps.google.com/?q=" + latitude + "," + longitude);
    }

}
