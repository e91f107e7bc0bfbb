// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps.model;

public final class CircleOptions {

    LatLng mCenter;
    double mRadius;
    int mFillColor;
    int mStrokeColor = 0xFF000000;
    float mStrokeWidth = 10f;

    public CircleOptions center(LatLng center) { mCenter = center; return this; }
    public CircleOptions radius(double meters) { mRadius = meters; return this; }
    public CircleOptions fillColor(int color) { mFillColor = color; return this; }
    public CircleOptions strokeColor(int color) { mStrokeColor = color; return this; }
    public CircleOptions strokeWidth(float width) { mStrokeWidth = width; return this; }

    public LatLng getCenter() { return mCenter; }
    public double getRadius() { return mRadius; }
    public int getFillColor() { return mFillColor; }
    public int getStrokeColor() { return mStrokeColor; }
    public float getStrokeWidth() { return mStrokeWidth; }
}
