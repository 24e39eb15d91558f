package app.barracks3

import android.view.View
import barracks.BarracksDisbandPager
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.view.AbstractView

/**
 * Click listener for the cancel button in BarracksDisbandFragment.
 */
// SafeClickListener is an inner class of AbstractView, so it is created with the fragment as its outer instance
fun CancelClickListener(fragment: BarracksDisbandFragment) = with(fragment) {
    object : AbstractView<BarracksDisbandEntity, BarracksDisbandPager>.SafeClickListener() {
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
}
