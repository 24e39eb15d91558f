/*
 * Resource reward banner that inflates its layout and exposes the title, chest image and four
 * resource amount labels for outside code to fill.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.pelrirel.android.seasons.R

/**
 * The view references are looked up here and filled by bindBanner (DrawingDownResourcesBannerBind.kt).
 */
class DrawingDownResourcesBannerView : ConstraintLayout {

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

    /**
     * Declared lateinit because every constructor calls initViews, which assigns all six
     * references during construction; reading one before that assignment would throw.
     */
    lateinit var rightTitle: TextView
    lateinit var chestImage: ImageView
    lateinit var woodAmount: TextView
    lateinit var ironAmount: TextView
    lateinit var stoneAmount: TextView
    lateinit var goldAmount: TextView

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.drawing_down_res_banner_view, this)

        rightTitle = findViewById(R.id.banner_right_title)
        chestImage = findViewById(R.id.chest_image)

        woodAmount = findViewById(R.id.wood_amount)
        ironAmount = findViewById(R.id.iron_amount)
        stoneAmount = findViewById(R.id.stone_amount)
        goldAmount = findViewById(R.id.gold_amount)
    }
}
