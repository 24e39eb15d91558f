package org.pelrirel.android.v6.mvc.view.specialOffers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the special offers grid (three offers a row), added once the list is laid out with the
 * width of one column (RecyclerDecorationListener code 1). Each offer gets an even gap of a
 * twentieth of the column width on every side. The gap size is assumed.
 */
class SpecialOffersDecoration(private val columnWidth: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = columnWidth / 40
        outRect.set(gap, gap, gap, gap)
    }
}
