/*
 * Builds one animation from the given options and adds it to the layout's list of extra
 * animations, which the layout draws over its current animation.
 * AnimationLayerFrameLayout.playNext posts this task to the view.
 */
package org.pelrirel.android.v6.animation;

import java.util.ArrayList;

import app.animation3.AnimationFactory;
import app.animation3.FlaPlayer;
import app.animation3.FlashAnimationView;

public final class AddAnimationTask implements Runnable {
    public final AnimationLayerFrameLayout layout;
    public final AnimationFactory.AnimationOptions factory;
    public final int index;
    public final FlaPlayer.FlaPlayerListener callback;

    public AddAnimationTask(AnimationLayerFrameLayout container, AnimationFactory.AnimationOptions factory) {
        this.layout = container;
        this.factory = factory;
        this.index = -1;
        this.callback = null;
    }

    @Override
    public final void run() {
        // The layout keeps this list null until the first extra animation arrives, so it is
        // created here when needed.
        if (layout.animations == null) {
            layout.animations = new ArrayList<FlashAnimationView>();
        }
        @SuppressWarnings("unchecked")
        FlashAnimationView animation = (FlashAnimationView) factory.create(layout);
        if (index >= 0) {
            animation.setLoopMode(index);
        }
        animation.listener = callback;
        layout.animations.add(animation);
        // The new animation is put on frame 0 before the listener hears of it.
        animation.gotoFrame(0);
        // The listener gets the layout's current animation, not the one just added.
        if (layout.listener != null) {
            layout.listener.onAnimationSet(layout.currentAnimation);
        }
    }
}
