/*
 * Replaces the layout's current animation with a new one built from the options. It sets the loop
 * mode when index is zero or more, attaches the player listener, starts at frame 0, then notifies
 * the layout's listener.
 */
package org.pelrirel.android.v6.animation;

import app.animation3.AnimationFactory;
import app.animation3.FlaPlayer;
import app.animation3.FlashAnimationView;

public final class ReplaceAnimationTask implements Runnable {
    public final AnimationLayerFrameLayout layout;
    public final AnimationFactory.AnimationOptions factory;
    public final int index;
    public final FlaPlayer.FlaPlayerListener callback;

    public ReplaceAnimationTask(AnimationLayerFrameLayout container, AnimationFactory.AnimationOptions factory, int index, FlaPlayer.FlaPlayerListener l) {
        this.layout = container;
        this.factory = factory;
        this.index = index;
        this.callback = l;
    }

    @Override
    public final void run() {
        FlashAnimationView animation = layout.currentAnimation;
        if (animation != null) {
            // The old animation is disposed before the new one is created, so only one current
            // animation holds resources at a time.
            animation.dispose();
            layout.currentAnimation = null;
        }
        layout.currentAnimation = (FlashAnimationView) factory.create(layout);
        if (index >= 0) {
            layout.currentAnimation.setLoopMode(index);
        }
        layout.currentAnimation.listener = callback;
        layout.currentAnimation.gotoFrame(0);
        if (layout.listener != null) {
            layout.listener.onAnimationSet(layout.currentAnimation);
        }
    }
}
