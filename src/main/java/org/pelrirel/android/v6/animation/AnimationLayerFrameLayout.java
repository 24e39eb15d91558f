/*
 * Hosts one current animation plus a list of stacked extra animations and paints them itself, over
 * its own background. Callers queue options with enqueue. Each playNext call takes one entry,
 * posts an AddAnimationTask that builds and adds it, and schedules a follow-up runnable. Replace
 * tasks swap the current animation. reset, also run on detach, empties the queue and disposes
 * every animation.
 */
package org.pelrirel.android.v6.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;

import app.animation2.ListenerHolder;
import app.animation3.AnimationFactory;
import app.animation3.FlashAnimationView;

public class AnimationLayerFrameLayout extends FrameLayout {
    public FlashAnimationView currentAnimation;
    public ArrayList<FlashAnimationView> animations;
    /**
     * Holds ListenerHolder entries that wrap queued options, 15 at most; add throws
     * IllegalStateException once it is full.
     */
    public final ArrayBlockingQueue queue;
    public OnAnimationListener listener;

    public AnimationLayerFrameLayout(Context context) {
        super(context);
        // A FrameLayout is a ViewGroup, which skips onDraw by default; this turns drawing on so
        // the animations get painted.
        setWillNotDraw(false);
        queue = new ArrayBlockingQueue(15);
    }

    public AnimationLayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        queue = new ArrayBlockingQueue(15);
    }

    public AnimationLayerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        queue = new ArrayBlockingQueue(15);
    }

    public interface OnAnimationListener {
        void onAnimationSet(FlashAnimationView view);
    }

    public void setOnAnimation(OnAnimationListener l) {
        listener = l;
    }

    public final void enqueue(AnimationFactory.AnimationOptions options) {
        final ListenerHolder holder = new ListenerHolder(options);
        queue.add(holder);
    }

    public final void reset() {
        if (queue != null) {
            queue.clear();
        }

        if (currentAnimation != null) {
            currentAnimation.dispose();
            currentAnimation = null;
        }

        if (animations != null) {
            for (FlashAnimationView item : animations) {
                item.dispose();
            }
            animations.clear();
        }
    }

    public final void playNext(Runnable runnable, long time) {
        // With an empty queue nothing is posted, not even the follow-up runnable, so a chain of
        // playNext calls ends here.
        if (queue.size() > 0) {
            ListenerHolder next = (ListenerHolder) queue.poll();
            AnimationFactory.AnimationOptions listener = next.listener;
            post(new AddAnimationTask(this, listener));
            postDelayed(runnable, time);
        }
    }

    public FlashAnimationView getCurrentAnimation() {
        return this.currentAnimation;
    }

    @Override
    public final void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != currentAnimation) {
            currentAnimation.draw(canvas);
        }

        // Extras are drawn after the current animation in list order, so later additions paint on
        // top.
        if (animations != null) {
            for (FlashAnimationView item : animations) {
                item.draw(canvas);
            }
        }
    }
}
