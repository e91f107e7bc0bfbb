/*
 * Sets the span count of a RecyclerView grid from the view's current width divided by a fixed
 * column width. with() builds an instance that registers itself as a pre-draw listener, and the
 * setters then configure it by chaining. setColumnWidth runs onPreDraw at once, and each later
 * pre-draw recomputes only when the width differs from the last computed one. Unless
 * handleViewChanges is set, the listener removes itself after the first computation made with a
 * positive column width.
 */
package com.norvera.android.norvera.recyclerview;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.sdk.log.SgnLog;

public class RecyclerViewAutofitter implements ViewTreeObserver.OnPreDrawListener {

    public static final String TAG = RecyclerViewAutofitter.class.getSimpleName();

    RecyclerView mRecyclerView;
    int mColumnWidth = 0;
    int mRecyclerViewWidth = 0;
    boolean mHandleViewChanges = false;

    private RecyclerViewAutofitter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public static RecyclerViewAutofitter with(RecyclerView recyclerView) {
        return new RecyclerViewAutofitter(recyclerView);
    }

    /**
     * Computes right away; if the view has no width yet, that width equals the stored 0 and
     * nothing happens until a later pre-draw.
     */
    public RecyclerViewAutofitter setColumnWidth(int columnWidth) {
        mColumnWidth = columnWidth;
        this.onPreDraw();
        return this;
    } 
    
    public RecyclerViewAutofitter setColumnWidthFromResource(int columnWidthResource) {
        int columnWidth = mRecyclerView.getContext().getResources().getDimensionPixelSize(columnWidthResource);
        setColumnWidth(columnWidth);
        return this;
    }

    /**
     * Removing first keeps the listener from being registered twice when it is added back for
     * tracking changes.
     */
    public RecyclerViewAutofitter setHandleViewChanges(boolean handleViewChanges) {
        mHandleViewChanges = handleViewChanges;
        ViewTreeObserver vto = mRecyclerView.getViewTreeObserver();
        vto.removeOnPreDrawListener(this);
        if (mHandleViewChanges) {
            vto.addOnPreDrawListener(this);
        }
        return this;
    }

    @Override
    public boolean onPreDraw() {
        // Nothing runs until a column width is set, and nothing runs while the width matches the
        // width the span was last computed for.
        if (mColumnWidth > 0 && mRecyclerViewWidth != mRecyclerView.getWidth()) {
            mRecyclerViewWidth = mRecyclerView.getWidth();
            // Integer division, floored at one: a 1080 px view with 320 px columns gets 3 spans,
            // and a view narrower than one column still gets 1.
            int spanCount = Math.max(1, mRecyclerView.getWidth() / mColumnWidth);
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            // With no layout manager set, a GridLayoutManager is created so the computed span
            // takes effect.
            if (layoutManager == null) {
                layoutManager = new GridLayoutManager(mRecyclerView.getContext(), spanCount);
                mRecyclerView.setLayoutManager(layoutManager);
            }
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // A new layout is requested only when the count actually changes.
                if (gridLayoutManager.getSpanCount() != spanCount) {
                    gridLayoutManager.setSpanCount(spanCount);
                    gridLayoutManager.requestLayout();
                }
                gridLayoutManager.setSpanCount(spanCount);
            } else {
                SgnLog.w(TAG, "RecyclerView.LayoutManager not instance of GridLayoutManager. Skipping span.");
            }

            // One-shot mode: after the first real computation the listener detaches, so later
            // resizes are ignored.
            if (!mHandleViewChanges) {
                mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        }
        return true;
    }

}
