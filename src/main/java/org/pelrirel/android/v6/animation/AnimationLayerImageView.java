/*
 * Image view that draws one animation over its image. Each playAnimation call replaces the
 * previous animation, and detaching disposes it. Two flags choose how drawing is clipped: to
 * widened clip bounds, to a band that joins widened horizontal bounds with the visible area, or
 * not at all.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.ArrayBlockingQueue;

import org.pelrirel.android.seasons.R;

import app.animation3.AnimationFactory;
import app.animation3.FlaPlayer;
import app.animation3.FlashAnimationView;

public class AnimationLayerImageView extends AppCompatImageView {
    public FlashAnimationView currentAnimation;
    @SuppressWarnings("rawtypes")
    public final ArrayBlockingQueue queue;
    public Rect clipBounds;
    public Rect localBounds;
    public boolean clip;
    public boolean clipByLocalRect;
    /**
     * Pixel size of the dp7 dimension, used to push the clip down from the visible top in
     * local-rect mode.
     */
    public final int clipInset;

    public AnimationLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        queue = new ArrayBlockingQueue(1);
        clip = true;
        clipInset = getResources().getDimensionPixelSize(R.dimen.dp7);
    }

    public AnimationLayerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        queue = new ArrayBlockingQueue(1);
        clip = true;
        clipInset = getResources().getDimensionPixelSize(R.dimen.dp7);
    }

    public final void clearAnimation() {
        if (queue != null) {
            queue.clear();
        }

        if (currentAnimation != null) {
            currentAnimation.dispose();
            currentAnimation = null;
        }
    }

    public final FlashAnimationView playAnimation(AnimationFactory.AnimationOptions factory, FlaPlayer.FlaPlayerListener l, int index) {
        // Disposes the previous animation and clears the queue first, so the view holds at most
        // one animation.
        clearAnimation();

        currentAnimation = (FlashAnimationView) factory.create(this);
        if (index >= 0) {
            currentAnimation.setLoopMode(index);
        }
        currentAnimation.listener = l;
        currentAnimation.gotoFrame(0);
        return currentAnimation;
    }

    @Override
    public final void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != currentAnimation) {
            if (clip) {
                int save = canvas.save();
                // Taken from the first canvas drawn and then cached. Example: clip bounds of
                // (0,0,200,100) with dp50 at 50px grow to (-50,-50,250,150), so the animation can
                // spill 50px past each edge.
                if (clipBounds == null) {
                    clipBounds = canvas.getClipBounds();
                    int xSide = getResources().getDimensionPixelSize(R.dimen.dp50);
                    clipBounds.inset(-xSide, -xSide);
                }
                canvas.clipRect(clipBounds);
                currentAnimation.draw(canvas);
                canvas.restoreToCount(save);
            } else if (clipByLocalRect) {
                int save = canvas.save();
                if (clipBounds == null) {
                    clipBounds = canvas.getClipBounds();
                    int localInset = getResources().getDimensionPixelSize(R.dimen.dp50);
                    // The negative horizontal inset widens the bounds by dp50 on each side; only
                    // the left and right edges are used below.
                    clipBounds.inset(-localInset, localInset);
                }
                if (localBounds == null) {
                    localBounds = new Rect();
                }
                // Read on every frame, so the clip follows the part of the view that is on screen
                // now.
                getLocalVisibleRect(localBounds);
                // Horizontal extent from the widened clip bounds, vertical from the visible area
                localBounds.set(clipBounds.left, localBounds.top + clipInset, clipBounds.right, localBounds.bottom);
                canvas.clipRect(localBounds);
                currentAnimation.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                // With both flags off, only the canvas's own clip limits the animation.
                currentAnimation.draw(canvas);
            }
        }
    }

    public void setShouldClip(boolean shouldClip) {
        this.clip = shouldClip;
    }

    public void setShouldClipByLocalRect(boolean clipByLocalRect) {
        // onDraw tests clip first, so turning on local-rect clipping must turn clip off; turning
        // it off again leaves clip off until setShouldClip(true).
        if (clipByLocalRect) {
            this.clip = false;
        }
        this.clipByLocalRect = clipByLocalRect;
    }
}
