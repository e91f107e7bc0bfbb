// Stand-in for Google Play services Maps (needs Play services on a phone; none here): written from the app's call sites.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment whose view is a plain map surface: a background with the circles and markers drawn
 * on it. getMapAsync hands its GoogleMap to the callback once the view is laid out.
 */
public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> mPending = new ArrayList<>();
    private MapView mMapView;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMapView = new MapView(inflater.getContext());
        return mMapView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverWhenLaidOut();
    }

    @Override
    public void onDestroyView() {
        mMapView = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mPending.add(callback);
        if (mMapView != null) {
            deliverWhenLaidOut();
        }
    }

    private void deliverWhenLaidOut() {
        final MapView view = mMapView;
        view.post(() -> {
            if (view != mMapView) return;
            if (!view.isLaidOut()) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        v.removeOnLayoutChangeListener(this);
                        deliverWhenLaidOut();
                    }
                });
                return;
            }
            List<OnMapReadyCallback> callbacks = new ArrayList<>(mPending);
            mPending.clear();
            for (OnMapReadyCallback c : callbacks) {
                c.onMapReady(view.mMap);
            }
        });
    }

    private static class MapView extends FrameLayout {

        final GoogleMap mMap = new GoogleMap(this);
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector mGestures;

        MapView(Context context) {
            super(context);
            // Only a flat colour lies under the shapes; the real map draws map tiles here.
            setBackgroundColor(0xFFE8E4D8);
            setWillNotDraw(false);
            mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    mMap.performMapLongClick(mMap.fromScreenLocation(e.getX(), e.getY()));
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    List<Marker> markers = mMap.getMarkers();
                    for (int i = markers.size() - 1; i >= 0; i--) {
                        Marker m = markers.get(i);
                        if (m.isVisible() && bounds(m).contains((int) e.getX(), (int) e.getY())) {
                            // The listener's answer is ignored: with the real map, a false answer
                            // lets the default run (the camera centres on the marker and its info
                            // window opens), which never happens in this stub.
                            mMap.performMarkerClick(m);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches only produce taps and long presses, so dragging or pinching never moves the
            // camera, unlike the real map, which pans and zooms while those gestures are enabled.
            return mGestures.onTouchEvent(event);
        }

        private Drawable icon(Marker m) {
            BitmapDescriptor d = m.getOptions().getIcon();
            if (d != null && d.bitmap != null) return new BitmapDrawable(getResources(), d.bitmap);
            if (d != null && d.resourceId != 0) return ContextCompat.getDrawable(getContext(), d.resourceId);
            return null;
        }

        private Rect bounds(Marker m) {
            Drawable d = icon(m);
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            int w = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : size;
            int h = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : size;
            float[] p = mMap.toScreenLocation(m.getPosition());
            int left = Math.round(p[0] - w * m.getOptions().getAnchorU());
            int top = Math.round(p[1] - h * m.getOptions().getAnchorV());
            return new Rect(left, top, left + w, top + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Circle c : mMap.getCircles()) {
                if (!c.isVisible() || c.getCenter() == null) continue;
                float[] p = mMap.toScreenLocation(c.getCenter());
                float r = (float) (c.getRadius() * mMap.pixelsPerMeter(c.getCenter().latitude));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(c.getOptions().getFillColor());
                canvas.drawCircle(p[0], p[1], r, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(c.getOptions().getStrokeWidth());
                mPaint.setColor(c.getOptions().getStrokeColor());
                canvas.drawCircle(p[0], p[1], r, mPaint);
            }
            for (Marker m : mMap.getMarkers()) {
                if (!m.isVisible() || m.getPosition() == null) continue;
                Rect b = bounds(m);
                Drawable d = icon(m);
                if (d != null) {
                    d.setBounds(b);
                    d.draw(canvas);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(0xFFD32F2F);
                    // A marker with no icon is drawn as a red dot, where the real map shows its
                    // default pin.
                    canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), b.width() / 3f, mPaint);
                }
            }
        }
    }
}
