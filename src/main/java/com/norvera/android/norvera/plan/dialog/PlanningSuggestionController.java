/*
 * Supplies tappable suggestion strings to an Epoxy list. The suggestions live in a synchronized
 * list that setList replaces, addToList grows and removeItemFromList shrinks. buildModels turns
 * each string into a PlanningSuggestionModel_ keyed by its text. Tapping one slides and fades its
 * view, then reports the string through SuggestionCallbacks once the animation ends.
 */
package com.norvera.android.norvera.plan.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;
import com.norvera.android.norvera.BaseEpoxyController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanningSuggestionController extends BaseEpoxyController {

    private List<String> list = Collections.synchronizedList(new ArrayList<>());
    private SuggestionCallbacks callbacks;

    PlanningSuggestionController(SuggestionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    void setList(List<String> suggestions) {
        // The synchronized wrapper is backed by the caller's list, so later changes through either
        // reference reach the other.
        list = Collections.synchronizedList(suggestions);
    }

    boolean removeItemFromList(String item) {
        if (list != null) {
            return list.remove(item);
        }
        return false;
    }

    void addToList(List<String> addList) {
        // Entries already present are skipped, and adding stops once the list holds 10. With 8
        // entries and new "a", "b", "c", only "a" and "b" are added; a list already at 10 or more
        // still takes one new entry before the stop.
        for (int i = 0; i < addList.size(); i++) {
            if (!list.contains(addList.get(i))) {
                list.add(addList.get(i));
                if (list.size() >= 10) {
                    break;
                }
            }
        }
    }

    @Override
    protected void buildModels() {
        if (list != null) {
            // Iterating a synchronized list requires holding its lock, so a change from another
            // thread cannot interleave with the loop.
            synchronized (list) {
                for (String suggestion : list) {
                    PlanningSuggestionModel_ model = new PlanningSuggestionModel_();
                    // The text is the model id, so two equal strings would share an id.
                    model.id(suggestion);
                    model.suggestion(suggestion);
                    model.clickListener(new OnModelClickListener<PlanningSuggestionModel_, PlanningSuggestionModel.PlanningSuggestionHolder>() {
                        @Override
                        public void onClick(PlanningSuggestionModel_ model, PlanningSuggestionModel.PlanningSuggestionHolder planningSuggestionHolder, View view, int i) {
                            // Moves the view 150 px up while fading it out, both running in
                            // parallel over 500 ms.
                            ObjectAnimator slideAnimator = ObjectAnimator
                                    .ofFloat(view, "translationY", -150);
                            slideAnimator.setDuration(500);
                            ValueAnimator disappearAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                            disappearAnimator.setDuration(500);
                            final AnimatorSet animationSet = new AnimatorSet();
                            animationSet.play(slideAnimator).with(disappearAnimator);

                            AnimationListener listener = new AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // The listener removes itself before reporting so the set does
                                    // not keep a reference to it.
                                    animationSet.removeListener(this);
                                    callbacks.suggestionSelected(suggestion);
                                }
                            };
                            animationSet.addListener(listener);
                            animationSet.start();
                        }
                    });
                    model.addTo(this);
                }
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    int getSuggestionCount() {
        return list.size();
    }

    public interface SuggestionCallbacks {
        void suggestionSelected(String selectedSuggestion);
    }

    /**
     * Empty overrides for the other callbacks, so subclasses only supply onAnimationEnd.
     */
    private static abstract class AnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }
    }
}
