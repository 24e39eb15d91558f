/*
 * When the animation ends, mode 0 first scrolls the list back to position 0. Then, if a view was
 * given, the trainings view is asked to scroll to it, so that scroll comes after the reset.
 */
package app.barracks3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerAnimationEndListener internal constructor(
    private val mode: Int,
    private val recyclerView: RecyclerView,
    private val view: View?,
    private val controller: BarracksTrainingsView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (mode == 0) {
            recyclerView.scrollToPosition(0)
        }
        view?.run { controller.scrollToView(this) }
    }
}
