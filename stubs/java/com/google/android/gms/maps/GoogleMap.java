// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the markers, circles, camera and settings that the app gives it, on a Web Mercator plane
 * the size of its view. Camera changes take effect at once. A long press or a marker tap reaches
 * the app's listeners from the view's gestures or from performMapLongClick/performMarkerClick.
 */
public final class GoogleMap {

    /** Size of the world in dp at zoom 0. */
    static final double TILE_DP = 256;
    static final double EARTH_RADIUS = 6371009;

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View mView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2f);
    private MapStyleOptions mMapStyle;
    private boolean mMyLocationEnabled;
    private OnMapLongClickListener mLongClickListener;
    private OnMarkerClickListener mMarkerClickListener;

    GoogleMap(View view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, mView::invalidate, x -> remove(mMarkers, x));
        mMarkers.add(m);
        mView.invalidate();
        return m;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options, mView::invalidate, x -> remove(mCircles, x));
        mCircles.add(c);
        mView.invalidate();
        return c;
    }

    private <T> void remove(List<T> list, T item) {
        list.remove(item);
        mView.invalidate();
    }

    public void clear() {
        mMarkers.clear();
        mCircles.clear();
        mView.invalidate();
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    public List<Circle> getCircles() {
        return Collections.unmodifiableList(new ArrayList<>(mCircles));
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.mOp.apply(mCamera, mView.getWidth(), mView.getHeight(), density());
        mView.invalidate();
    }

    /** Moves at once (there is no animation), then reports the move as finished. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void stopAnimation() {
        // Camera moves finish at once, so none is ever running.
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** False when the style is not a JSON array of style rules; null clears the style. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mMapStyle = style;
        return true;
    }

    public MapStyleOptions getMapStyle() {
        return mMapStyle;
    }

    /** Like the real layer, turning it on needs a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && ContextCompat.checkSelfPermission(mView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /** What a long press on the map at that point does. */
    public void performMapLongClick(LatLng latLng) {
        if (mLongClickListener != null) {
            mLongClickListener.onMapLongClick(latLng);
        }
    }

    /** What a tap on the marker does; true when the listener consumed it. */
    public boolean performMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    // Web Mercator: x and y run 0..1 over the world, y from north to south.

    static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double longitudeOf(double x) {
        return x * 360 - 180;
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private float density() {
        return mView.getResources().getDisplayMetrics().density;
    }

    private double worldPx() {
        return TILE_DP * density() * Math.pow(2, mCamera.zoom);
    }

    /** The point of the map at a pixel of the view. */
    public LatLng fromScreenLocation(float x, float y) {
        double w = worldPx();
        return new LatLng(latitudeOf(mercatorY(mCamera.target.latitude) + (y - mView.getHeight() / 2.0) / w),
                longitudeOf(mercatorX(mCamera.target.longitude) + (x - mView.getWidth() / 2.0) / w));
    }

    /** The pixel of the view at a point of the map, as {x, y}. */
    public float[] toScreenLocation(LatLng p) {
        double w = worldPx();
        return new float[]{(float) ((mercatorX(p.longitude) - mercatorX(mCamera.target.longitude)) * w + mView.getWidth() / 2.0),
                (float) ((mercatorY(p.latitude) - mercatorY(mCamera.target.latitude)) * w + mView.getHeight() / 2.0)};
    }

    /** Pixels per metre at a latitude at the current zoom. */
    public double pixelsPerMeter(double latitude) {
        return worldPx() / (2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(latitude)));
    }
}
