// Stand-in for the CircularReveal library (served only by JitPack): a circle that grows or shrinks over the view,
// clipped through the view's outline and driven by a plain ValueAnimator.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewAnimationUtils {

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        ValueAnimator anim = ValueAnimator.ofFloat(startRadius, endRadius);
        ViewOutlineProvider circle = new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int r = Math.round((float) anim.getAnimatedValue());
                outline.setOval(centerX - r, centerY - r, centerX + r, centerY + r);
            }
        };
        anim.addUpdateListener(a -> view.invalidateOutline());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                view.setOutlineProvider(circle);
                view.setClipToOutline(true);
            }

            @Override
            public void onAnimationEnd(Animator a) {
                view.setClipToOutline(false);
                view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            }
        });
        return anim;
    }
}
