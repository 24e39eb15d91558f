/*
 * Applies the animator's current value as the alpha of the four craft item images and the decor
 * arrow, so all five fade together.
 */
package app.nobletokens;

import android.animation.ValueAnimator;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        public final NobleTokensResultAnimator owner;

        public FadeUpdateListener(NobleTokensResultAnimator owner)
        {
            this.owner = owner;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation)
        {
            final float value = (float)animation.getAnimatedValue();
            // The value is used directly as alpha, so the animator's range should stay within 0 to
            // 1; reset() sets these views back to 1.
            this.owner.craftItemOneImg.setAlpha(value);
            this.owner.craftItemTwoImg.setAlpha(value);
            this.owner.craftItemThreeImg.setAlpha(value);
            this.owner.craftItemFourImg.setAlpha(value);
            this.owner.decorArrow.setAlpha(value);
        }
    }
