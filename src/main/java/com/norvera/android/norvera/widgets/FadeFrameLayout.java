/*
 * Frame layout that fades its content up to a max alpha while shown, then back down to a min alpha
 * after a delay. fadeIn animates up and posts this view as a Runnable on mHandler. When that
 * fires, run calls fadeOut, which animates down. mDisplaying records which way the last fade went,
 * so repeated calls do not restart an animation.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.norvera.android.utils.NumberUtils;

public class FadeFrameLayout extends FrameLayout implements Runnable {

    private int mDisplayDuration = 2000;
    private int mAnimationDuration = 275;
    private float mMinAlpha = 0.3f;
    private float mMaxAlpha = 1f;
    private boolean mDisplaying = false;
    /**
     * Built on the thread that creates the view, so the delayed fade-out runs on that thread.
     */
    private Handler mHandler = new Handler();
    
    public FadeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The view starts faded, and only fadeIn brings it to mMaxAlpha.
        setAlpha(mMinAlpha);
    }

    public float getMinAlpha() {
        return mMinAlpha;
    }

    public void setMinAlpha(float mMinAlpha) {
        this.mMinAlpha = mMinAlpha;
        calibrateAlpha();
    }

    public float getMaxAlpha() {
        return mMaxAlpha;
    }

    public void setMaxAlpha(float mMaxAlpha) {
        this.mMaxAlpha = mMaxAlpha;
        calibrateAlpha();
    }
    
    private void calibrateAlpha() {
        float clampAlpha = NumberUtils.clamp(mMinAlpha, getAlpha(), mMaxAlpha);
        setAlpha(clampAlpha);
    }

    public int getAnimationDuration() {
        return mAnimationDuration;
    }

    public void setAnimationDuration(int animationDuration) {
        this.mAnimationDuration = animationDuration;
    }

    public void setDisplayDuration(int displayDuration) {
        this.mDisplayDuration = displayDuration;
    }

    public int getDisplayDuration() {
        return mDisplayDuration;
    }

    public void fadeIn() {
        // Each call drops the pending fade-out and posts a new one, so calling fadeIn again keeps
        // the content shown for another mDisplayDuration ms.
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, mDisplayDuration);
        if (mDisplaying) {
            return;
        }
        mDisplaying = true;
        animate(mMaxAlpha, mAnimationDuration);
    }

    public void fadeOut() {
        // Also cancels the delayed call, so a manual fade-out is not followed by a second one.
        mHandler.removeCallbacks(this);
        if (!mDisplaying) {
            return;
        }
        mDisplaying = false;
        animate(mMinAlpha, mAnimationDuration);
    }

    private void animate(float alpha, int duration) {
        Animation animation = getAnimation();
        if (isRunning(animation)) {
            float progress = getProgress(animation);
            // Scales the duration by the fraction of the running Animation that has passed. For
            // example, 275 ms at progress 0.4 becomes 110, and the int result is truncated.
            duration *= progress;
        }
        animate().alpha(alpha)
                .setInterpolator(new LinearInterpolator())
                .setDuration(duration)
                .start();
    }

    @Override
    public void run() {
        fadeOut();
    }

    public static float getProgress(Animation anim) {
        long t = AnimationUtils.currentAnimationTimeMillis()
                - (anim.getStartTime() - anim.getStartOffset());
        return ((float)t) / anim.getDuration();
    }

    public static boolean isRunning(Animation anim) {
        return anim != null && anim.hasStarted() && !anim.hasEnded();
    }
}
