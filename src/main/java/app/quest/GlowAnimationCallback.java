/*
 * Removes the glow overlay from its parent once the animation ends, and ignores loops.
 */
package app.quest;

import android.view.ViewGroup;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

import app.animation3.FlaPlayer;

public final class GlowAnimationCallback implements FlaPlayer.FlaPlayerListener {
    public final ViewGroup group;
    public final AnimationLayerFrameLayout layout;

    public GlowAnimationCallback(ViewGroup group, AnimationLayerFrameLayout layout) {
        this.group = group;
        this.layout = layout;
    }

    @Override
    public final void onLoop() {
        // Not used
    }

    @Override
    public final void onEnd() {
        group.removeView(layout);
    }
}
