/*
 * Pushes the crafting views apart on each animation frame, scaling every offset by the animated
 * value.
 */
package crafting;

import android.animation.ValueAnimator;

public final class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final float distance;
  public final CraftResultAnimator owner;
  public final boolean leftSide;

  public ShakeUpdateListener(float distance, CraftResultAnimator owner, boolean leftSide) {
    this.owner = owner;
    this.leftSide = leftSide;
    this.distance = distance;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float animatedValue = (float) animation.getAnimatedValue();
    // d is spacing times the animated value; for example, spacing 28 px and value 0.5 give 14 px.
    float d = owner.spacing * animatedValue;
    // The relic containers and the totem move in opposite horizontal directions, and leftSide
    // sends the relics left.
    if (leftSide) {
      owner.relicOneContainer.setTranslationX(-d);
      owner.relicTwoContainer.setTranslationX(-d);
      owner.totemContainer.setTranslationX(d);
    } else {
      owner.relicOneContainer.setTranslationX(d);
      owner.relicTwoContainer.setTranslationX(d);
      owner.totemContainer.setTranslationX(-d);
    }
    owner.relicOneContainer.setTranslationY(d);
    owner.relicTwoContainer.setTranslationY(-d);
    // The result group moves left by slideDistance and the craft source moves right by distance,
    // both scaled by the same value.
    owner.resultGroup.setTranslationX(-owner.slideDistance * animatedValue);
    owner.craftSource.setTranslationX(distance * animatedValue);
  }
}
