/*
 * Item cell that inflates its layout and binds an ImperialItem into an image, a count label, an
 * optional quantity label and a trailing divider.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.image.URLImageView
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class SimpleImperialItemView : RelativeLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private var itemImage: URLImageView? = null
    private var countText: TextView? = null
    private var quantityText: TextView? = null
    private var divider: ImageView? = null

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.simple_imperial_item_view, this)

        itemImage = findViewById(R.id.item_img)
        countText = findViewById(R.id.item_count)
        quantityText = findViewById(R.id.quantity_visual)
        divider = findViewById(R.id.divider)
    }

    /**
     * A null item changes nothing, so the cell keeps what the layout or an earlier bind put there;
     * showDivider is ignored in that case.
     */
    fun bindItem(item: ImperialItem?, showDivider: Boolean) {
        if (item != null) {
            itemImage?.loadImage(-1, -1, item.image)
            // itemCount2 is shown in its plain toString form, with no grouping or formatting.
            countText?.text = item.itemCount2.toString()

            val text = item.quantityVisual
            // A null quantityVisual hides the label; any non-null value, even an empty one, shows
            // it.
            if (text != null) {
                quantityText?.text = text
                quantityText?.visibility = VISIBLE
            } else {
                quantityText?.visibility = GONE
            }
            divider?.visibility = if (showDivider) VISIBLE else GONE
        }
    }
}
