/*
 * Holds Google Map helpers: one turns a centre and radius into a bounding box, the other applies a
 * night map style when the device is in night mode.
 */
package com.norvera.android.norvera.utils;

import android.content.res.Resources;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.maps.android.SphericalUtil;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;

public class MapUtils {

    public static final String TAG = "MapUtils";

    static {
        Color.argb(100, 0, 0, 0);
    }

    /**
     * Takes the four points at the given distance due north, east, south and west of the centre,
     * then builds the smallest bounds holding all four. For example, 1000 m gives a box about 2 km
     * across each way.
     */
    public static LatLngBounds getBounds(LatLng latLng, double distanceMeters) {
        return new LatLngBounds.Builder()
                .include(SphericalUtil.computeOffset(latLng, distanceMeters, 0))
                .include(SphericalUtil.computeOffset(latLng, distanceMeters, 90))
                .include(SphericalUtil.computeOffset(latLng, distanceMeters, 180))
                .include(SphericalUtil.computeOffset(latLng, distanceMeters, 270))
                .build();
    }

    /**
     * A null map is ignored. Outside night mode the method does nothing and does not reset a style
     * applied earlier.
     */
    public static void setMapNightStyle(GoogleMap map) {
        if (map == null) {
            return;
        }
        if (MaterialUtils.isNightModeOn()) {
            try {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                boolean success = map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                                App.getContext(), R.raw.map_night_style));
                // setMapStyle reports a style that cannot be parsed by returning false rather than
                // throwing.
                if (!success) {
                    SgnLog.e(TAG, "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                SgnLog.e(TAG, "Can't find style. Error: ", e);
            }
        }
    }

}
