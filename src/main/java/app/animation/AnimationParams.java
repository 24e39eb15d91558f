/*
 * Immutable holder for an animation's start value, end value and duration, paired with its own
 * decelerating interpolator.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;

public final class AnimationParams {
    public final float		startValue;
    public final float		endValue;
    public final long		duration;
    public final DecelerateInterpolator interpolator;

    public AnimationParams(final float startValue, final float endValue, final long duration) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        // Each instance gets its own interpolator rather than a shared one.
        this.interpolator = new DecelerateInterpolator();
    }
}
