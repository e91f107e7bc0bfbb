// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng mPosition;
    BitmapDescriptor mIcon;
    float mAnchorU = 0.5f, mAnchorV = 1f;
    boolean mDraggable;
    String mTitle;

    public MarkerOptions position(LatLng position) { mPosition = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { mIcon = icon; return this; }
    public MarkerOptions anchor(float u, float v) { mAnchorU = u; mAnchorV = v; return this; }
    public MarkerOptions draggable(boolean draggable) { mDraggable = draggable; return this; }
    public MarkerOptions title(String title) { mTitle = title; return this; }

    public LatLng getPosition() { return mPosition; }
    public BitmapDescriptor getIcon() { return mIcon; }
    public float getAnchorU() { return mAnchorU; }
    public float getAnchorV() { return mAnchorV; }
    public boolean isDraggable() { return mDraggable; }
    public String getTitle() { return mTitle; }
}
