// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps;

/** Keeps the switches; the stand-in map has no controls or gestures beyond tap and long press. */
public final class UiSettings {

    private boolean mMyLocationButton = true, mTilt = true, mZoomControls, mRotate = true, mCompass = true, mMapToolbar = true, mZoom = true, mScroll = true;

    public void setMyLocationButtonEnabled(boolean enabled) { mMyLocationButton = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { mTilt = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { mZoomControls = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { mRotate = enabled; }
    public void setCompassEnabled(boolean enabled) { mCompass = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mMapToolbar = enabled; }

    public void setAllGesturesEnabled(boolean enabled) {
        mTilt = mRotate = mZoom = mScroll = enabled;
    }

    public boolean isMyLocationButtonEnabled() { return mMyLocationButton; }
    public boolean isTiltGesturesEnabled() { return mTilt; }
    public boolean isZoomControlsEnabled() { return mZoomControls; }
    public boolean isRotateGesturesEnabled() { return mRotate; }
    public boolean isCompassEnabled() { return mCompass; }
    public boolean isMapToolbarEnabled() { return mMapToolbar; }
    public boolean isZoomGesturesEnabled() { return mZoom; }
    public boolean isScrollGesturesEnabled() { return mScroll; }
}
