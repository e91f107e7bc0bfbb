// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps.model;

/** A marker on a map; it tells its map (through the listener given) when it changes or goes. */
public final class Marker {

    private final MarkerOptions mOptions;
    private final Runnable mOnChange;
    private final java.util.function.Consumer<Marker> mOnRemove;
    private boolean mVisible = true;

    public Marker(MarkerOptions options, Runnable onChange, java.util.function.Consumer<Marker> onRemove) {
        mOptions = options;
        mOnChange = onChange;
        mOnRemove = onRemove;
    }

    public LatLng getPosition() { return mOptions.mPosition; }
    public void setPosition(LatLng position) { mOptions.mPosition = position; mOnChange.run(); }
    public boolean isVisible() { return mVisible; }
    public void setVisible(boolean visible) { mVisible = visible; mOnChange.run(); }
    public String getTitle() { return mOptions.mTitle; }
    public MarkerOptions getOptions() { return mOptions; }
    public void remove() { mOnRemove.accept(this); }
}
