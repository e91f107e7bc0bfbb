// Stand-in for the PhotoView library (served only by JitPack): an ImageView that pinch- and double-tap-zooms its image.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private Matrix mBase;
    private final Matrix mZoom = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBase = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getZoom() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap only switches between 1 and 2, while PhotoView's default listener
                // steps through its minimum, medium (1.75) and maximum scales.
                zoomTo(getZoom() > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getZoom() <= 1f) return false;
                // Panning is not held to the image's edges here, unlike PhotoView, which keeps the
                // image from being dragged past them.
                mZoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        updateBase();
    }

    /** The current zoom, 1 when the whole image fits. */
    public float getZoom() {
        float[] v = new float[9];
        mZoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void zoomTo(float zoom, float x, float y) {
        zoom = Math.max(1f, Math.min(MAX_SCALE, zoom));
        if (zoom == 1f) {
            mZoom.reset();
        } else {
            mZoom.postScale(zoom / getZoom(), zoom / getZoom(), x, y);
        }
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Every touch is taken without calling the superclass, so a click listener set on this
        // view never fires, while PhotoView passes single taps on to it.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBase();
    }

    /** Fits the image in the centre of the view, as FIT_CENTER would, and resets the zoom. */
    private void updateBase() {
        // Called from the superclass constructor before the fields exist.
        if (mBase == null) return;
        Drawable d = getDrawable();
        mBase.reset();
        mZoom.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        Matrix m = new Matrix(mBase);
        m.postConcat(mZoom);
        setImageMatrix(m);
    }
}
