/*
 * Moves or animates a Google Map camera through a one-shot builder. The caller creates it with
 * on(map), optionally sets a target and a radius, and then calls run, directly or by posting it as
 * a Runnable. Each setter may be called only once per instance and throws if repeated. run turns
 * the collected settings into a single CameraUpdate and applies it, logging any failure instead of
 * throwing.
 */
package com.norvera.android.norvera.utils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.norvera.android.sdk.SgnLocation;
import com.norvera.android.norvera.App;
import com.norvera.android.utils.UnitUtils;
import com.norvera.android.utils.log.L;

public class MapAnimator implements Runnable {

    public static final String TAG = MapAnimator.class.getSimpleName();

    GoogleMap mGoogleMap;
    LatLng mLatLng;
    /**
     * -1 and values of 0 or less mean unset; run only treats positive values as chosen.
     */
    int mRadius = -1;
    float mZoom = -1f;
    int mDuration = 0;
    int mPadding = 0;
    GoogleMap.CancelableCallback mCancelableCallback;

    public static MapAnimator on(GoogleMap googleMap) {
        return new MapAnimator(googleMap);
    }

    private MapAnimator(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Padding of 15 dp, converted to pixels, kept between the radius bounds and the map edge.
        mPadding = UnitUtils.dpToPx(15, App.getContext());
    }

    public MapAnimator moveTo(SgnLocation location) {
        moveTo(new LatLng(location.getLatitude(), location.getLongitude()));
        return this;
    }

    public MapAnimator moveTo(LatLng latLng) {
        if (mLatLng != null) {
            throw new IllegalArgumentException("MoveTo already set.");
        }
        mLatLng = latLng;
        return this;
    }

    public MapAnimator zoom(int meters) {
        // A radius or zoom of zero or less does not count as set, so zoom(0) can be followed by
        // another zoom call.
        if (mRadius > 0 ||
                mZoom > 0) {
            throw new IllegalArgumentException("Zoom already set.");
        }
        mRadius = meters;
        return this;
    }

    @Override
    public void run() {
        try {
            if (mLatLng == null) {
                // With no target, the camera stays centred where it is and only the zoom changes.
                mLatLng = mGoogleMap.getCameraPosition().target;
            }
            CameraUpdate camera;
            if (mRadius > 0) {
                // Radius wins over zoom level. The bounds are a box that contains the circle of
                // that radius.
                camera = CameraUpdateFactory.newLatLngBounds(MapUtils.getBounds(mLatLng, mRadius), mPadding);
            } else if (mZoom > 0) {
                camera = CameraUpdateFactory.newLatLngZoom(mLatLng, mZoom);
            } else {
                camera = CameraUpdateFactory.newLatLng(mLatLng);
            }
            // Stopping any running animation first lets this update replace it cleanly.
            mGoogleMap.stopAnimation();
            if (mDuration <= 0) {
                mGoogleMap.moveCamera(camera);
            } else {
                mGoogleMap.animateCamera(camera, mDuration, mCancelableCallback);
            }
        } catch (Exception e) {
            L.e(TAG, "Unable to animate camera", e);
        }
    }
}
