/*
 * Updates the reveal views on each frame of playResultAnimation's 700 ms value animation.
 */
package crafting;

import android.animation.ValueAnimator;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final float startTranslation;
  public final CraftResultAnimator owner;
  public final boolean fadeRelics;

  public FadeUpdateListener(float startTranslation, CraftResultAnimator owner, boolean fadeRelics) {
    this.owner = owner;
    this.startTranslation = startTranslation;
    this.fadeRelics = fadeRelics;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float animatedValue = (float) animation.getAnimatedValue();
    // The translation runs from startTranslation down to 0; with 120 px, halfway gives 60.
    owner.resultGroup.setTranslationX(startTranslation - startTranslation * animatedValue);
    // A success fades both the relic image and its level out fully. Otherwise only the image dims,
    // reaching 0.4 alpha at the end.
    if (fadeRelics) {
      float alpha = 1f - animatedValue;
      owner.relicResultImage.setAlpha(alpha);
      owner.relicResultLevel.setAlpha(alpha);
    } else {
      owner.relicResultImage.setAlpha(1f - animatedValue * .6f);
    }
  }
}
