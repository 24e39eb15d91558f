/*
 * Item row view: each constructor inflates the same layout into itself and captures the child
 * LinearLayout that DrawingDownItemsBannerView clears and fills with SimpleImperialItemView
 * entries.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import org.pelrirel.android.seasons.R

class MultipleItemsBannerView : LinearLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.drawing_down_multimple_items_view, this)

        itemsContainer = findViewById(R.id.items_container_line)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.drawing_down_multimple_items_view, this)

        itemsContainer = findViewById(R.id.items_container_line)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.drawing_down_multimple_items_view, this)

        itemsContainer = findViewById(R.id.items_container_line)
    }


    /**
     * Assigned once in each of the three constructors, so a val works without an initializer; it
     * is null when the layout has no matching child.
     */
    val itemsContainer: LinearLayout?
}
