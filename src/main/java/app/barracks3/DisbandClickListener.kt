package app.barracks3

import android.view.View
import barracks.BarracksDisbandPager
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.view.AbstractView

/**
 * Click listener for the disband button in BarracksDisbandFragment.
 */
// SafeClickListener is an inner class of AbstractView, so it is created with the fragment as its outer instance
fun DisbandClickListener(fragment: BarracksDisbandFragment) = with(fragment) {
    object : AbstractView<BarracksDisbandEntity, BarracksDisbandPager>.SafeClickListener() {
    /**
     * Delegates to the companion method, which validates the slider value before any dialog is
     * shown.
     */
    override fun onClickAction(view: View) {
        BarracksDisbandFragment.showDisbandConfirmation(fragment)
    }
}
}
