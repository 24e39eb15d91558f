/*
 * Shows one reward: an image loaded from the item's image source, plus an amount label and a
 * quantity label that are each hidden when the item lacks that value. The child views are looked
 * up once at construction, so setRewardItem can be called again to show another item.
 */
package org.pelrirel.android.v6.custom.view.nomads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.image.URLImageView
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity

class MainRewardView : ConstraintLayout {

    var rewardImage: URLImageView? = null
    var countText: TextView? = null
    var quantityText: TextView? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initViews(context)
    }

    fun initViews(context: Context) {
        inflate(context, R.layout.main_reward_custom_view, this)
        rewardImage = findViewById(R.id.reward_img)
        countText = findViewById(R.id.count)
        quantityText = findViewById(R.id.quantity_visual)
    }

    /**
     * A null item still calls loadImage with a null source and hides both labels. Quantity is also
     * hidden when it is the empty string, while amount shows whenever it is non-null.
     */
    fun setRewardItem(view: View?, item: WorldBossEntity.Item?) {
        if (rewardImage != null) {
            val imgSrc = item?.image
            view?.context
            rewardImage?.loadImage(-1, -1, imgSrc)
        }
        val amount = item?.amount
        if (amount != null) {
            countText?.visibility = View.VISIBLE
            countText?.text = amount
        } else {
            countText?.visibility = View.GONE
        }
        val quantity = item?.quantity
        if (quantity != null && quantity != "") {
            quantityText?.visibility = View.VISIBLE
            quantityText?.text = quantity
        } else {
            quantityText?.visibility = View.GONE
        }
    }
}
