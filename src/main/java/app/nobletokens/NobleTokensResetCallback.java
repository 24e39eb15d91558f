/*
 * FlaPlayer listener attached to the success reward animation. At its end it clears the animation
 * image and calls reset() on the owner, which restores the views and starts the collapse; loop
 * events are ignored.
 */
package app.nobletokens;

import app.animation3.FlaPlayer;

import org.pelrirel.android.v6.animation.AnimationLayerImageView;

public final class NobleTokensResetCallback implements FlaPlayer.FlaPlayerListener {

    public final NobleTokensResultAnimator owner;

    public NobleTokensResetCallback(NobleTokensResultAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onEnd() {
        AnimationLayerImageView animImg = this.owner.animationImage;
        animImg.clearAnimation();
        this.owner.reset();
    }

    @Override
    public final void onLoop(){};
}
