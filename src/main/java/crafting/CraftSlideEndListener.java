/*
 * Marks the slide as done when it ends, then flips to the result if the crafting entity is already
 * set, or shakes the result group if not.
 */
package crafting;

import android.animation.Animator;

import org.pelrirel.android.v6.util.SimpleAnimatorListener;

public final class CraftSlideEndListener extends SimpleAnimatorListener {
  public final CraftResultAnimator owner;

  public CraftSlideEndListener(CraftResultAnimator owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.animationDone = true;
    if (owner.craftingEntity != null) {
      owner.flipToResult();
    } else {
      // The shake distance is a twentieth of the group's width; for example, 200 px gives 10 px.
      CraftResultAnimator.shake(owner.resultGroup, 300L, owner.resultGroup.getWidth() / 20f);
    }
  }
}
