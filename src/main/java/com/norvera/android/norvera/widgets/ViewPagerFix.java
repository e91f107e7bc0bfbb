/*
 * ViewPager with two switches read from XML attributes: swipeable, which turns off all touch
 * handling when false, and measureChildren, which sizes the pager to its tallest child. Touch
 * calls into ViewPager are wrapped, so the two exception types caught there are treated as
 * unhandled events.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvera.android.norvera.R;

public class ViewPagerFix extends ViewPager {

    private boolean mSwipeable = true;
    private boolean mMeasureChildren = false;

    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerFix);
        try {
            // The defaults match the fields. Recycling in finally releases the TypedArray even if
            // reading fails.
            mSwipeable = a.getBoolean(R.styleable.ViewPagerFix_swipeable, true);
            mMeasureChildren = a.getBoolean(R.styleable.ViewPagerFix_measureChildren, false);
        } finally {
            a.recycle();
        }
    }

    public void setSwipeable(boolean swipeable) {
        this.mSwipeable = swipeable;
    }

    public boolean getSwipeable() {
        return mSwipeable;
    }
    
    public void setMeasureChildren(boolean measure) {
        this.mMeasureChildren = measure;
    }
    
    public boolean getMeasureChildren() {
        return mMeasureChildren;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mSwipeable) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                // The ViewPager itself can throw these; ignore the event.
                return false;
            }
        } else {
            // When not swipeable, returning false keeps the pager from taking touches away from
            // its children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSwipeable) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                // The ViewPager itself can throw these; ignore the event.
                return false;
            }
            
        } else {
            // Returning false means the pager does not consume the gesture, so it cannot page by
            // swipe.
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mMeasureChildren) {
            int maxHeight = 0;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Each child gets the pager's width spec and an unspecified height, so it reports
                // the full height it wants.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > maxHeight) {
                    maxHeight = h;
                }
            }
            // Measures again with the tallest child's height as an exact height. Children of 120,
            // 300 and 180 px give 300, and no children give 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
