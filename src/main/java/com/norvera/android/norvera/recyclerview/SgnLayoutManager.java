/*
 * Grid layout manager that picks its span count on the first layout pass while the count is still
 * -1. It asks RecyclerViewUtils for a span that fits the item size in mResourceWidth and divides
 * mRequestLimit, with a default based on device type and orientation. Predictive item animations
 * are turned off, and an IndexOutOfBoundsException from the parent layout pass is caught.
 */
package com.norvera.android.norvera.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.utils.DeviceUtils;
import com.norvera.android.utils.enums.Orientation;

public class SgnLayoutManager extends GridLayoutManager {
    
    private Context mContext;
    private int mResourceWidth = 0;
    /**
     * Item count that the computed span is stepped down to divide.
     */
    private int mRequestLimit = 24;
    
    public SgnLayoutManager(Context context) {
        // -1 leaves the span count unset until the first layout
        super(context, -1);
        init(context);
    }

    public SgnLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
    
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getSpanCount() == -1) {
            // If the size resource cannot be found, spanSizeFromDimen returns the default grid
            // size computed here.
            setSpanCount(RecyclerViewUtils.spanSizeFromDimen(this, mContext, mResourceWidth, getDefaultGridSize(), mRequestLimit));
        }
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
    
    /**
     * Default columns: a tablet gets 2 in portrait and 3 in landscape, and a phone gets 1 and 2.
     */
    private int getDefaultGridSize() {
        boolean isPortrait = Orientation.fromContext(mContext).isPortrait();
        boolean isTablet = DeviceUtils.isTablet(mContext);
        int span = 1;
        if (isTablet) {
            span = isPortrait ? 2 : 3;
        } else {
            span = isPortrait ? 1 : 2;
        }
        return span;
    }
    
    /**
     * Stores the size resource and requests a layout only when it differs from the current one.
     */
    public void setSpanCountFromResource(int resourceWidth) {
        if (mResourceWidth != resourceWidth) {
            mResourceWidth = resourceWidth;
            requestLayout();
        }
    }
}
