// Stand-in for the Maps utility library (it draws on Play services Maps, not available here): written from the app's call sites.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

/** Great-circle math on a sphere of the Earth's mean radius. */
public class SphericalUtil {

    static final double EARTH_RADIUS = 6371009;

    /** Distance in metres between two points (haversine). */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = toRadians(from.latitude), lat2 = toRadians(to.latitude);
        double dLat = lat2 - lat1, dLng = toRadians(to.longitude - from.longitude);
        double h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2);
        return 2 * EARTH_RADIUS * asin(Math.min(1, sqrt(h)));
    }

    /** The point reached by going distance metres from "from" on the heading (degrees clockwise from north). */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double d = distance / EARTH_RADIUS;
        double h = toRadians(heading);
        double lat = toRadians(from.latitude), lng = toRadians(from.longitude);
        double lat2 = asin(sin(lat) * cos(d) + cos(lat) * sin(d) * cos(h));
        double lng2 = lng + atan2(sin(h) * sin(d) * cos(lat), cos(d) - sin(lat) * sin(lat2));
        return new LatLng(toDegrees(lat2), toDegrees(lng2));
    }
}
