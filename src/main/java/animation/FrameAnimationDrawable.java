/*
 * Copies another AnimationDrawable's frames, durations and one-shot flag, then watches frame
 * selection to detect one full pass. Reaching the last frame marks the listener finished. A later
 * return to frame 0 then hides the view, where 8 is GONE. It also detaches the listener, stops
 * playback and fires the end callback.
 */
package animation;

import android.graphics.drawable.AnimationDrawable;

import app.dailyquests.ui.DrawableAnimationCallback;

public final class FrameAnimationDrawable extends AnimationDrawable {
    public Listener listener;

    public interface Listener {
    }

    public FrameAnimationDrawable(AnimationDrawable animationDrawable) {
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            addFrame(animationDrawable.getFrame(i), animationDrawable.getDuration(i));
        }
        setOneShot(animationDrawable.isOneShot());
    }

    @Override
    public final boolean selectDrawable(int i) {
        // Super runs first, so the frame still switches when no listener is set, and its result is
        // returned unchanged.
        boolean selectDrawable = super.selectDrawable(i);
        Listener listener = this.listener;
        if (listener != null) {
            // The cast assumes the listener is a DrawableAnimationCallback; any other Listener
            // throws ClassCastException here.
            DrawableAnimationCallback drawableAnimationCallback = (DrawableAnimationCallback) listener;
            if (i == drawableAnimationCallback.drawable.getNumberOfFrames() - 1) {
                drawableAnimationCallback.finished = true;
            } else if (drawableAnimationCallback.finished && i == 0) {
                // Back at the first frame after a full pass: hide the view and stop.
                drawableAnimationCallback.imageView.setVisibility(8);
                // Clearing the listener first makes later selections skip this block, so the end
                // callback is not fired again. For example, with 4 frames, index 3 sets finished
                // and the next index 0 ends the animation.
                drawableAnimationCallback.drawable.listener = null;
                drawableAnimationCallback.drawable.stop();
                if (drawableAnimationCallback.endListener != null) {
                    drawableAnimationCallback.endListener.onAnimationEnd(null);
                }
            }
        }
        return selectDrawable;
    }
}
