/*
 * Implements LayoutTransition.TransitionListener with empty callbacks, so subclasses override only
 * the callback they need, as SearchFragment does with endTransition.
 */
package com.norvera.android.norvera.search;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

class AnimatedLayoutListener implements LayoutTransition.TransitionListener {

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

    }


}
