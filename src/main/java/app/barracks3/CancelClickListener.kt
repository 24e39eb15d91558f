package app.barracks3

import android.view.View

/**
 * Click listener for the cancel button in BarracksDisbandFragment.
 */
class CancelClickListener(private val fragment: BarracksDisbandFragment) : org.pelrirel.android.v6.mvc.view.SafeClickListener() {
    /**
     * Clears the selection (position -1, item null) and redraws the grid so no cell stays
     * highlighted, then hides the footer.
     */
    override fun onClickAction(view: View) {
        fragment.hideContent()
        fragment.selectedPosition = -1
        fragment.selectedItem = null
        fragment.adapter.notifyDataSetChanged()
        fragment.hideFooter()
    }
}
