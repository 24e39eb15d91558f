package app.barracks3

import android.view.View

/**
 * Click listener for the disband button in BarracksDisbandFragment.
 */
class DisbandClickListener(private val fragment: BarracksDisbandFragment) : org.pelrirel.android.v6.mvc.view.SafeClickListener() {
    /**
     * Delegates to the companion method, which validates the slider value before any dialog is
     * shown.
     */
    override fun onClickAction(view: View) {
        BarracksDisbandFragment.showDisbandConfirmation(fragment)
    }
}
