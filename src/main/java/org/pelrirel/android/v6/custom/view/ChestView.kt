/*
 * A ConstraintLayout that shows one world-boss reward as a chest icon plus an amount label. Both
 * constructors inflate the same layout, and setChest then styles the label's background, the icon
 * padding and the RTL mirroring by reward type before it sets the icon from GameIconResolver.
 */
package org.pelrirel.android.v6.custom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity
import org.pelrirel.android.v6.util.GameIconResolver
import org.pelrirel.android.v6.util.LocaleManager

class ChestView : ConstraintLayout {

    var rewardAmountView: TextView? = null
    var chestIcon: ImageView? = null

    constructor(context: Context) : super(context) {
        inflateViews(context)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        inflateViews(context)
    }

    fun inflateViews(context: Context) {
        val rootView =
            inflate(context, R.layout.chest_reward_custom_view, this)
        rewardAmountView = rootView.findViewById(R.id.reward_amount)
        chestIcon = rootView.findViewById(R.id.chest_icon)
    }

    fun setChest(reward: WorldBossEntity.Item) {
        val type = reward.getType()
        val amount = reward.getAmount()
        rewardAmountView?.text = amount
        // Only types 1, 5 and 16 keep a label background. Every other type has it cleared here,
        // and the when below gives types 5 and 16 their drawables.
        if (type != 1 && type != 5 && type != 16) {
            rewardAmountView?.setBackgroundResource(0)
        }
        val chestCategoryId = reward.getChestCategoryId()
        val resId: Int = GameIconResolver.getRewardIcon(type, chestCategoryId)
        // The dp7 dimension pads the icon on all four sides. The else branch resets this padding
        // to zero, so only types 5 and 16 keep it.
        val margin = this.context.resources.getDimension(R.dimen.dp7).toInt()

        chestIcon?.setPadding(margin, margin, margin, margin)
        when (type) {
            5 -> {
                rewardAmountView?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_chest_watch
                )
                // In RTL, type 5 forces the icon back to unmirrored, while type 16 below sets
                // scaleX to -1 to flip it.
                if (LocaleManager.rtl) chestIcon?.scaleX = 1f
            }

            16 -> {
                rewardAmountView?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_chest_flag
                )
                if (LocaleManager.rtl) chestIcon?.scaleX = -1f
            }

            else -> {
                // Only type 1 gets a drawable here; other types keep the earlier clear. RTL may
                // still clear it below.
                if (type == 1) rewardAmountView?.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_chest_watch
                )
                chestIcon?.setPadding(0, 0, 0, 0)
            }
        }

        // In RTL the label background is cleared for every type, which also drops the watch or
        // flag drawable set above. The amount is also written to reward_amount_text if such a view
        // exists in this layout. For example, type 16 in RTL shows a flipped, padded icon and a
        // plain label.
        if (LocaleManager.rtl) {
            val view = findViewById<TextView>(R.id.reward_amount_text)
            rewardAmountView?.setBackgroundResource(0)
            view?.text = amount
        }
        chestIcon?.setImageResource(resId)
    }
}
