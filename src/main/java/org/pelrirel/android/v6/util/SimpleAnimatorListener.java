/*
 * Abstract Animator.AnimatorListener with empty callbacks. Subclasses can override only start and
 * end, since cancel and repeat are final no-ops.
 */
package org.pelrirel.android.v6.util;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
