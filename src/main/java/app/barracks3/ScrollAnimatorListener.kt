/*
 * Per animation frame, mode 0 sets the scroll offset of an RVNestedScrollView to the animated Int.
 * Other modes set the target's layout height instead and request layout.
 */
package app.barracks3

import android.animation.ValueAnimator
import android.view.View
import org.pelrirel.android.v6.custom.view.RVNestedScrollView

class ScrollAnimatorListener internal constructor(
    private val mode: Int,
    private val target: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> (target as RVNestedScrollView).scrollY = animation.animatedValue as Int
            else -> target.run {
                layoutParams.height = animation.animatedValue as Int
                requestLayout()
            }
        }
    }
}
