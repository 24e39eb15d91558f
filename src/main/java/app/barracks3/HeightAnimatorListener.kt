/*
 * Copies each animation frame's Int value into the target's layout height, then requests layout.
 * Mode 0 casts the target to RecyclerView and other modes use it as a plain View, but both
 * branches do the same work. The animator must produce Int values.
 */
package app.barracks3

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeightAnimatorListener internal constructor(
    private val mode: Int,
    private val target: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                (target as RecyclerView).run {
                    layoutParams.height = animation.animatedValue as Int
                    requestLayout()
                }
            }

            else -> target.run {
                layoutParams.height = animation.animatedValue as Int
                requestLayout()
            }
        }
    }
}
