/*
 * Wraps a view's click listener so that, when animation is allowed, each click first plays a glow
 * burst over the image view's content area and then forwards to the wrapped listener. The
 * animation is stored on the image view, which draws it, and GlowAnimationCallback clears it when
 * playback ends. While a glow is still stored, further clicks do nothing, including the
 * forwarding.
 */
package org.pelrirel.android.v6.custom.view;

import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.seasons.R;

import app.animation3.AnimationFactory;
import app.animation3.AnimationSettings;
import app.animation3.FlashAnimationView;
import app.animation3.FrameTimer;

public final class GlowClickListener implements View.OnClickListener {

    public final IOAnimatedImageView imageView;
    public final View.OnClickListener delegate;

    public GlowClickListener(IOAnimatedImageView imageView, View.OnClickListener delegate) {
        this.imageView = imageView;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        if (AnimationSettings.canAnimate()) {
            IOAnimatedImageView view = imageView;
            if (view.flashAnimationView == null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                // Turning off clipping on the parent lets the glow draw past the image view's own
                // bounds.
                parent.setClipChildren(false);
                parent.setClipToPadding(false);

                AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.glow_burst_fast);
                // Content size excludes padding: a 120-pixel-wide view with 10-pixel padding on
                // each side gives a glow 100 pixels wide, offset 10 pixels from the left.
                float width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                float height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                options.width = width;
                options.height = height;
                float x = view.getPaddingLeft();
                float y = view.getPaddingTop();
                options.positionX = x;
                options.positionY = y;
                options.frameRate = 45;

                FlashAnimationView flashAnimationView = (FlashAnimationView) options.create(view);
                view.flashAnimationView = flashAnimationView;
                flashAnimationView.listener = new GlowAnimationCallback(this);
                flashAnimationView.rootNode.rewind();
                // The frame timer is created once and posts itself to drive the animation.
                if (flashAnimationView.frameRunnable == null) {
                    (flashAnimationView.frameRunnable = new FrameTimer(flashAnimationView)).setRunning(true);
                    FrameTimer frameTimer = flashAnimationView.frameRunnable;
                    frameTimer.post(frameTimer);
                }
                // Unpausing runs even when the timer already existed.
                flashAnimationView.frameRunnable.paused = false;

                if (delegate != null) {
                    delegate.onClick(v);
                }
            }
        } else {
            // Without animation the click is forwarded directly.
            if (delegate != null) {
                delegate.onClick(v);
            }
        }
    }
}
