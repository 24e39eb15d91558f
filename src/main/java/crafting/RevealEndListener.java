/*
 * Finishes a reveal by removing the gray filter that a failure sets, then reports the crafting
 * entity and success flag to the listener if it is still reachable.
 */
package crafting;

import android.animation.Animator;

import org.pelrirel.android.v6.util.SimpleAnimatorListener;

public final class RevealEndListener extends SimpleAnimatorListener {
  public final boolean success;
  public final CraftResultAnimator owner;

  public RevealEndListener(CraftResultAnimator owner, boolean success) {
    this.owner = owner;
    this.success = success;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.relicResultImage.setColorFilter(null);
    if (owner.listener != null && owner.listener.get() != null) {
      owner.listener.get().onRelicsRevealed(owner.craftingEntity, success);
    }
  }
}
