/*
 * Update listener that places the four craft item images at offsets scaled by the animated value
 * and shifts the result group the opposite way horizontally.
 */
package app.nobletokens;

import android.animation.ValueAnimator;
import android.view.View;

public final class SpreadUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        public final NobleTokensResultAnimator owner;
        public final float offsetX1,offsetX2,offsetY,groupOffsetX;

        public SpreadUpdateListener(NobleTokensResultAnimator owner, float offsetX1, float offsetX2, float offsetY, float groupOffsetX)
        {
            this.owner = owner;
            this.offsetX1 = offsetX1;
            this.offsetX2 = offsetX2;
            this.offsetY = offsetY;
            this.groupOffsetX = groupOffsetX;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation)
        {
            final float value = (float)animation.getAnimatedValue();
            // Items one and three share offsetX1, and two and four share offsetX2. Translations
            // are set absolutely as offset times value, not compounded as in the collapse.
            this.owner.craftItemOneImg.setTranslationX(this.offsetX1 * value);
            this.owner.craftItemTwoImg.setTranslationX(this.offsetX2 * value);
            this.owner.craftItemThreeImg.setTranslationX(this.offsetX1 * value);
            this.owner.craftItemFourImg.setTranslationX(this.offsetX2 * value);

            // One and two move by +offsetY and three and four by -offsetY, mirroring the pairs
            // vertically. E.g. offsetY 50 at value 0.5 gives 25 and -25.
            this.owner.craftItemOneImg.setTranslationY(this.offsetY * value);
            this.owner.craftItemTwoImg.setTranslationY(this.offsetY * value);
            this.owner.craftItemThreeImg.setTranslationY(-this.offsetY * value);
            this.owner.craftItemFourImg.setTranslationY(-this.offsetY * value);


            // The group moves by the negated offset, so at value 1 it sits at -groupOffsetX.
            this.owner.resultGroup.setTranslationX(-this.groupOffsetX * value);
        }
    }
