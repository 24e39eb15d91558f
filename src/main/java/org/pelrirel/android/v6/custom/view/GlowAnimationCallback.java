/*
 * Receives playback events from a glow animation and tears the animation down once it finishes;
 * looping needs no action.
 */
package org.pelrirel.android.v6.custom.view;

import app.animation3.FlaPlayer;

public final class GlowAnimationCallback implements FlaPlayer.FlaPlayerListener {
    public final GlowClickListener glowClickListener;

    public GlowAnimationCallback(GlowClickListener glowClickListener) {
        this.glowClickListener = glowClickListener;
    }

    @Override
    public final void onLoop() {

    }

    @Override
    public final void onEnd() {
        IOAnimatedImageView imageView = glowClickListener.imageView;
        if (imageView.flashAnimationView != null) {
            imageView.flashAnimationView.dispose();
            // Clearing the field lets GlowClickListener start a new glow on the next click.
            imageView.flashAnimationView = null;
        }
    }
}
