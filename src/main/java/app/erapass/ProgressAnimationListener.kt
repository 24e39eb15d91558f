/*
 * Listens for the end of the progress count-up animator that the adapter starts; its repeat,
 * cancel and start callbacks are empty.
 */
package app.erapass

import android.animation.Animator
import erapass.MissedResources

/**
 * Provides actions for when the animation stops.
 */
class ProgressAnimationListener(private val holder: ProgressHolder, progress: MissedResources)
    : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.woodCount
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
