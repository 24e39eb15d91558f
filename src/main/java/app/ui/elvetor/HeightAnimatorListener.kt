/*
 * Drives a view's height from an Int-valued ValueAnimator, setting layoutParams.height on each
 * frame and requesting layout so the change shows.
 */
package app.ui.elvetor

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorListener(val view: View) : ValueAnimator.AnimatorUpdateListener {

	override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
		val value = valueAnimator.animatedValue as Int
		view.layoutParams.height = value
		view.requestLayout()
	}
}
