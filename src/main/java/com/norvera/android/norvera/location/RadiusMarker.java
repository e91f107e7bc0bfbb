/*
 * Draws one position on a Google map as a marker, with an optional radius circle around it.
 * Callers set the marker and circle visibility flags through the chainable setters, then call draw
 * with each new location. Draw skips the work when neither the circle's center nor its radius has
 * changed. Both map objects are created lazily on the first draw that needs them and are reused
 * afterwards.
 */
package com.norvera.android.norvera.location;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.norvera.R;

public class RadiusMarker {

    private GoogleMap mGoogleMap;
    private Circle mCircle;
    private Marker mMarker;
    private boolean mCircleVisible;
    private boolean mMarkerVisible;
    private int mColorFill;
    private int mColorStroke;

    public RadiusMarker(Context context, GoogleMap map) {
        mCircleVisible = false;
        mMarkerVisible = false;
        mColorFill = 0;
        mColorStroke = 0;
        mGoogleMap = map;
        mColorFill = ContextCompat.getColor(context, R.color.color_brand);
        // Keeps the brand color's RGB bits and replaces its alpha byte with 0x1a, giving a mostly
        // transparent fill; for example, 0xFF123456 becomes 0x1A123456. The stroke keeps the
        // color's own alpha.
        mColorFill = (0x1a << 24) | (mColorFill & 0x00FFFFFF);
        mColorStroke = ContextCompat.getColor(context, R.color.color_brand);
    }

    private CircleOptions createCircleOption(LatLng location, double radius) {
        CircleOptions circleOptions = new CircleOptions()
                .center(location)
                .radius(radius)
                .fillColor(mColorFill)
                .strokeColor(mColorStroke)
                .strokeWidth(1);
        return circleOptions;
    }

    private MarkerOptions createMarkerOption(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        // Anchors the bottom center of the icon on the coordinate rather than the icon's middle.
        markerOptions.anchor(0.5f, 1f);
        return markerOptions;
    }

    /**
     * Returns this so that calls can be chained. When the circle already exists it is shown or
     * hidden in place; otherwise only the flag is stored, and draw reads it before creating the
     * circle.
     */
    public RadiusMarker setCircleVisibility(boolean visibility) {
        if (mCircleVisible != visibility) {
            mCircleVisible = visibility;
            if (mCircle != null) {
                mCircle.setVisible(visibility);
            }
        }
        return this;
    }

    public RadiusMarker setMarkerVisibility(boolean visibility) {
        if (mMarkerVisible != visibility) {
            mMarkerVisible = visibility;
            if (mMarker != null) {
                mMarker.setVisible(visibility);
            }
        }
        return this;
    }

    /**
     * Nothing is drawn while the marker is hidden, and that includes the circle. The marker is
     * moved in place, but the circle is removed and re-added so that its center and radius both
     * come from this location. Returns true only when the map was changed.
     */
    public boolean draw(SgnLocation location) {
        boolean didDraw = false;
        if (needRedraw(location) && mMarkerVisible) {
            LatLng latLng = locToLatLng(location);
            // marker
            if (mMarker == null) {
                mMarker = mGoogleMap.addMarker(createMarkerOption(latLng));
            } else {
                mMarker.setPosition(latLng);
            }
            // circle
            if (mCircleVisible) {
                if (mCircle == null) {
                    mCircle = mGoogleMap.addCircle(createCircleOption(latLng, location.getRadius()));
                } else {
                    mCircle.remove();
                    mCircle = mGoogleMap.addCircle(createCircleOption(latLng, location.getRadius()));
                }
            }
            didDraw = true;
        }
        return didDraw;
    }

    /**
     * A location that is not set never causes a redraw. While no circle exists, for example when
     * the circle is hidden, every call counts as changed, so the marker is repositioned each time.
     * Otherwise the center and the radius are compared for exact equality.
     */
    private boolean needRedraw(SgnLocation location) {
        boolean needRedraw = true;
        if (location != null && !location.isSet()) {
            return false;
        }
        if (mCircle == null) {
            return true;
        } else {
            if (mCircle.getCenter().equals(locToLatLng(location)) && mCircle.getRadius() == location.getRadius()) {
                needRedraw = false;
            }
        }
        return needRedraw;
    }

    public static LatLng locToLatLng(SgnLocation loc) {
        return new LatLng(loc.getLatitude(), loc.getLongitude());
    }

}
