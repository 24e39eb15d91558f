/*
 * Copies each Int value from a ValueAnimator into the scroll view's scrollY, which moves the view
 * frame by frame.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.animation.ValueAnimator

import org.pelrirel.android.v6.custom.view.CustomScrollView

class ScrollYAnimatorListener(val outerScrollView: CustomScrollView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        outerScrollView.scrollY = animation.animatedValue as Int
    }
}
