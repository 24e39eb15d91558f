/*
 * On the end of the chest animation, clears it from the image and starts the success reveal with
 * no delay.
 */
package crafting;

import app.animation3.FlaPlayer;

public final class RevealCallback implements FlaPlayer.FlaPlayerListener {
  public final CraftResultAnimator owner;

  public RevealCallback(CraftResultAnimator owner) {
    this.owner = owner;
  }

  @Override
  public void onLoop() {

  }

  @Override
  public void onEnd() {
    owner.animationImage.clearAnimation();
    owner.playResultAnimation(true, 0L);
  }
}
