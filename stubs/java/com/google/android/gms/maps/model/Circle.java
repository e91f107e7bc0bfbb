// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps.model;

/** A circle on a map; it tells its map (through the listener given) when it changes or goes. */
public final class Circle {

    private final CircleOptions mOptions;
    private final Runnable mOnChange;
    private final java.util.function.Consumer<Circle> mOnRemove;
    private boolean mVisible = true;

    public Circle(CircleOptions options, Runnable onChange, java.util.function.Consumer<Circle> onRemove) {
        mOptions = options;
        mOnChange = onChange;
        mOnRemove = onRemove;
    }

    public LatLng getCenter() { return mOptions.mCenter; }
    public double getRadius() { return mOptions.mRadius; }
    public boolean isVisible() { return mVisible; }
    public void setVisible(boolean visible) { mVisible = visible; mOnChange.run(); }
    public CircleOptions getOptions() { return mOptions; }
    public void remove() { mOnRemove.accept(this); }
}
