/*
 * Empty implementations of every Animator and Animation listener callback, so that a subclass
 * overrides only what it needs. expand and collapse use it to handle just the end or cancel events
 * of their reveals.
 */
package com.norvera.android.norvera.pagedpublication;

import android.animation.Animator;
import android.view.animation.Animation;

public class SimpleAnimatorListener implements Animator.AnimatorListener, Animation.AnimationListener
{

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }

    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationStart(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
