/*
 * Builds the girl animation for the special offer view from a raw resource, sized to the given
 * width and height. It is placed at the image view's left and top and stored in girlAnimation. It
 * ping-pongs at 30 fps between frame 5 and end frame 84.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers

import android.widget.ImageView
import app.animation3.AnimationCache
import app.animation3.AnimationFactory
import app.animation3.AnimationFactory.AnimationOptions
import app.animation3.FlaDrawable
import org.pelrirel.android.seasons.R

internal fun SpecialOfferView.initGirlAnimation(width: Int, height: Int, girlImage: ImageView) {
    val loadingAnimation = AnimationOptions(R.raw.special_offer_girl).apply {
        this.width = width.toFloat()
        this.height = height.toFloat()
        // left and top are 0 until the image view has been laid out, so this should run after
        // layout.
        positionX = girlImage.left.toFloat()
        positionY = girlImage.top.toFloat()
        frameRate = 30
        pingPong = true
        startFrame = 5
        playMode = 3
    }
    girlAnimation = AnimationFactory.create(loadingAnimation, null,
        AnimationCache.loadAnimation(loadingAnimation.resId)) as FlaDrawable?
    girlAnimation?.timeline?.timeline?.setEndFrame(84)
}
