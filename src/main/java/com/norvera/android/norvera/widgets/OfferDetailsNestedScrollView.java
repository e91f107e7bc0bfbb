/*
 * Fling stays off until setFlingEnabled(true) is called.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that only applies fling if it has been explicitly enabled.
 */
public class OfferDetailsNestedScrollView extends NestedScrollView {

    private boolean mFlingEnabled = false;

    public OfferDetailsNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingEnabled(boolean flingEnabled) {
        this.mFlingEnabled = flingEnabled;
    }

    @Override
    public void fling(int velocityY) {
        if (!mFlingEnabled) {
            // Passes zero velocity instead of returning early, so super.fling still runs.
            velocityY = 0;
        }
        super.fling(velocityY);
    }
}
