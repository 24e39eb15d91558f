/*
 * Replaces the layout's current animation with one built from the options and a
 * FLAAnimationEntity, with a loop index, playback speed and start frame chosen by the caller. The
 * old animation is disposed, the new one is set up and positioned, and then the layout's listener
 * is told.
 */
package org.pelrirel.android.v6.animation;

import app.animation3.AnimationFactory;
import app.animation3.FlaPlayer;
import app.animation3.FlashAnimationView;

import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;

public final class ReplaceFlashAnimationWithOffsetTask implements Runnable {
    public final AnimationLayerFrameLayout layout;
    public final AnimationFactory.AnimationOptions factory;
    public final FLAAnimationEntity entity;
    public final int frameIndex;
    public final FlaPlayer.FlaPlayerListener callback;
    public final int speed;
    public final int startFrame;

    public ReplaceFlashAnimationWithOffsetTask(AnimationLayerFrameLayout container,
                                               AnimationFactory.AnimationOptions factory,
                                               FLAAnimationEntity entity,
                                               int index,
                                               FlaPlayer.FlaPlayerListener l,
                                               int speed, int startFrame) {
        this.layout = container;
        this.factory = factory;
        this.entity = entity;
        this.frameIndex = index;
        this.callback = l;
        this.speed = speed;
        this.startFrame = startFrame;
    }

    @Override
    public final void run() {
        FlashAnimationView animation = layout.currentAnimation;
        if (animation != null) {
            animation.dispose();
            layout.currentAnimation = null;
        }
        // This changes the caller's options object itself, the same as ReplaceFlashAnimationTask
        // does.
        factory.playMode = 2;
        layout.currentAnimation = (FlashAnimationView) AnimationFactory.create(factory, layout, entity);
        // A negative index skips setLoopMode and keeps the loop mode the animation was created
        // with.
        if (frameIndex >= 0) {
            layout.currentAnimation.setLoopMode(frameIndex);
        }
        layout.currentAnimation.listener = callback;
        // Speed is set on the root node and the listener attached before the jump to startFrame,
        // so the animation is fully set up when it is positioned.
        layout.currentAnimation.rootNode.setSpeed(speed);
        layout.currentAnimation.gotoFrame(startFrame);
        if (layout.listener != null) {
            layout.listener.onAnimationSet(layout.currentAnimation);
        }
    }
}
