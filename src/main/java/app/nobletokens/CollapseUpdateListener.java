/*
 * Update listener for a decreasing ValueAnimator. On each frame it pulls the result group and the
 * four craft item images back toward zero translation.
 */
package app.nobletokens;

import android.animation.ValueAnimator;

public final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        public final NobleTokensResultAnimator owner;

        public CollapseUpdateListener(NobleTokensResultAnimator owner)
        {
            this.owner = owner;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation)
        {
            final float value = (float)animation.getAnimatedValue();
            // Each frame multiplies the current translation, not a stored start, so the shrink
            // compounds. E.g. a translation of 100 with frames at 0.8 then 0.5 gives 80, then 40
            // rather than 50. The final frame at 0 always leaves every translation at zero.
            this.owner.resultGroup.setTranslationX(this.owner.resultGroup.getTranslationX() * value);

            this.owner.craftItemOneImg.setTranslationX(this.owner.craftItemOneImg.getTranslationX() * value);
            this.owner.craftItemTwoImg.setTranslationX(this.owner.craftItemTwoImg.getTranslationX() * value);
            this.owner.craftItemThreeImg.setTranslationX(this.owner.craftItemThreeImg.getTranslationX() * value);
            this.owner.craftItemFourImg.setTranslationX(this.owner.craftItemFourImg.getTranslationX() * value);

            this.owner.craftItemOneImg.setTranslationY(this.owner.craftItemOneImg.getTranslationY() * value);
            this.owner.craftItemTwoImg.setTranslationY(this.owner.craftItemTwoImg.getTranslationY() * value);
            this.owner.craftItemThreeImg.setTranslationY(this.owner.craftItemThreeImg.getTranslationY() * value);
            this.owner.craftItemFourImg.setTranslationY(this.owner.craftItemFourImg.getTranslationY() * value);
        }
    }
