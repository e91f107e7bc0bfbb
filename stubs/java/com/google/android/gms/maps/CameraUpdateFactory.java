// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** Highest zoom a bounds update goes to. */
    private static final float MAX_ZOOM = 21f;

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(latLng, c.zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(latLng, zoom));
    }

    /** Centres the bounds and takes the highest zoom at which they fit inside the map less the padding (px). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((c, w, h, d) -> {
            if (w <= 0 || h <= 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
            }
            double x0 = GoogleMap.mercatorX(bounds.southwest.longitude), x1 = GoogleMap.mercatorX(bounds.northeast.longitude);
            double y0 = GoogleMap.mercatorY(bounds.northeast.latitude), y1 = GoogleMap.mercatorY(bounds.southwest.latitude);
            double tile = GoogleMap.TILE_DP * d;
            double zx = x1 > x0 ? log2(Math.max(1, w - 2 * padding) / (tile * (x1 - x0))) : MAX_ZOOM;
            double zy = y1 > y0 ? log2(Math.max(1, h - 2 * padding) / (tile * (y1 - y0))) : MAX_ZOOM;
            float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zx, zy)));
            LatLng center = new LatLng(GoogleMap.latitudeOf((y0 + y1) / 2), GoogleMap.longitudeOf((x0 + x1) / 2));
            return new CameraPosition(center, zoom);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
