/*
 * Counts taps on a view within a time window and fires the real click once enough taps arrive. The
 * first tap starts the window by posting a reset after the set duration. Each tap reports its
 * running count, and reaching the required count resets the state before the final callback.
 */
package com.norvera.android.norvera.utils;

import android.os.Handler;
import android.view.View;

public class MultiClickListener implements View.OnClickListener {

    private int mDuration = 0;
    private int mClicksRequired = 1;
    private int mClicksPerformed = 0;

    private Handler mHandler;
    private OnMultiClickListener mListener;
    private Runnable mRun;

    public MultiClickListener(int duration, int requiredClicks, OnMultiClickListener listener) {
        this.mDuration = duration;
        this.mClicksRequired = requiredClicks;
        this.mListener = listener;
        // The Handler binds to the looper of the thread that builds the listener, so that thread
        // must have one; normally this is the main thread.
        mHandler = new Handler();
    }

    @Override
    public void onClick(final View v) {
        if (mRun == null) {
            mRun = new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            };
            // The window runs from the first tap only, and later taps do not extend it. For
            // example, with 500 ms and 3 clicks, taps at 0, 200 and 400 ms fire onClick, but a
            // third tap at 600 ms comes after the reset and counts as 1.
            mHandler.postDelayed(mRun, mDuration);
        }
        mClicksPerformed++;
        mListener.onIntermediateClick(v, mClicksPerformed);
        if (mClicksPerformed == mClicksRequired) {
            // Resetting before notifying lets a click made inside the callback start a new
            // sequence.
            reset();
            mListener.onClick(v);
        }
    }

    public void reset() {
        if (mHandler != null) {
            // Removing the pending reset stops it from clearing a sequence that begins later.
            mHandler.removeCallbacks(mRun);
        }
        mRun = null;
        mClicksPerformed = 0;
    }

    public static interface OnMultiClickListener {
        public void onIntermediateClick(View v, int clickCount);
        public void onClick(View v);
    }

}
