/*
 * Resizes a RecyclerView on each ValueAnimator frame: it writes the Int value into the layout
 * height and then requests layout.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.animation.ValueAnimator

import androidx.recyclerview.widget.RecyclerView

class RecyclerHeightAnimatorListener(val recyclerView: RecyclerView?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = recyclerView?.layoutParams
        layoutParams?.height = animation.animatedValue as Int
        recyclerView?.requestLayout()
    }
}
