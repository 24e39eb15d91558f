/*
 * Both capture phases record each view's height under one key. createAnimator reads the two values
 * back and, when they differ, drives the view's layout-params height frame by frame. When the
 * animation ends it restores the params height the view had before.
 */
package transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * Animates the height of every view whose height changes between the two scenes; the scene root
 * starts from the height given when the transition was made.
 */
public class HeightTransition extends Transition {
    private static final String HEIGHT = "transitions:HeightTransition:height";

    public final int rootHeight;

    public HeightTransition(int rootHeight) {
        this.rootHeight = rootHeight;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureHeight(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureHeight(transitionValues);
    }

    private void captureHeight(TransitionValues transitionValues) {
        View view = transitionValues.view;
        int height = view.getHeight();
        // A GONE view counts as zero height, so a view that appears or disappears grows from or
        // shrinks to nothing.
        if (view.getVisibility() == View.GONE) {
            height = 0;
        }
        transitionValues.values.put(HEIGHT, height);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Views present in only one scene get no animator.
        if (startValues == null || endValues == null) {
            return null;
        }
        final View view = endValues.view;
        int start = (Integer) startValues.values.get(HEIGHT);
        int end = (Integer) endValues.values.get(HEIGHT);
        // For the scene root the captured start is ignored: with rootHeight 300 and an end of 500,
        // the root animates from 300 to 500.
        if (view == sceneRoot) {
            start = rootHeight;
        }
        // Equal heights produce no animator, so unchanged views are left alone.
        if (start == end) {
            return null;
        }
        // Saved before animating because each update overwrites params.height. Restoring it at the
        // end puts back a value such as MATCH_PARENT or WRAP_CONTENT instead of leaving a fixed
        // pixel height.
        final int layoutHeight = view.getLayoutParams().height;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame relayouts the view at the animated height.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.getLayoutParams().height = layoutHeight;
                view.requestLayout();
            }
        });
        return animator;
    }
}
