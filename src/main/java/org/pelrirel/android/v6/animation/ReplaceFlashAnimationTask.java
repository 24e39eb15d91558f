/*
 * Replaces the layout's current animation with one built by the static AnimationFactory.create
 * from the options and a FLAAnimationEntity. It then attaches the player listener, starts at frame
 * 0 and notifies the layout's listener.
 */
package org.pelrirel.android.v6.animation;

import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;

import app.animation3.AnimationFactory;
import app.animation3.FlaPlayer;
import app.animation3.FlashAnimationView;

public final class ReplaceFlashAnimationTask implements Runnable {
    public final AnimationLayerFrameLayout layout;
    public final AnimationFactory.AnimationOptions factory;
    public final FLAAnimationEntity entity;
    public final int frameIndex = -1;
    public final FlaPlayer.FlaPlayerListener callback;

    public ReplaceFlashAnimationTask(AnimationLayerFrameLayout container, AnimationFactory.AnimationOptions factory, FLAAnimationEntity entity, FlaPlayer.FlaPlayerListener l) {
        this.layout = container;
        this.factory = factory;
        this.entity = entity;
        this.callback = l;
    }

    @Override
    public final void run() {
        FlashAnimationView animation = layout.currentAnimation;
        // The old animation is released before its replacement is built.
        if (animation != null) {
            animation.dispose();
            layout.currentAnimation = null;
        }
        // This writes playMode into the caller's options object itself, so the value stays set
        // there after the task runs.
        factory.playMode = 2;
        layout.currentAnimation = (FlashAnimationView) AnimationFactory.create(factory, layout, entity);
        if (frameIndex >= 0) {
            layout.currentAnimation.setLoopMode(frameIndex);
        }
        layout.currentAnimation.listener = callback;
        layout.currentAnimation.gotoFrame(0);
        if (layout.listener != null) {
            layout.listener.onAnimationSet(layout.currentAnimation);
        }
    }
}
