/*
 * Stores options for the diamonds animation in animationCallback, placed at the diamonds icon's
 * offset within the offer content layout and played once from frame 0 at 30 fps. If the view or
 * that layout isn't found, animationCallback is left as it was.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import androidx.constraintlayout.widget.ConstraintLayout
import app.animation3.AnimationFactory.AnimationOptions
import org.pelrirel.android.seasons.R

internal fun SpecialOfferView.initDiamondsAnimation() {
    view?.findViewById<ConstraintLayout>(R.id.winter_offer_content_layout)?.let {
        animationCallback = AnimationOptions(R.raw.special_offer_diamonds).apply {
            // Icon position relative to the offer content layout
            val diamondsTopLeft = (it.left + diamondsAmountIcon.left).toFloat() to (it.top + diamondsAmountIcon.top).toFloat()
            positionX = diamondsTopLeft.first
            positionY = diamondsTopLeft.second
            frameRate = 30
            pingPong = false
            startFrame = 0
        }
    }
}
