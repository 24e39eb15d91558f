/*
 * Animates a view's layout width and height linearly between a start size and an end size by
 * rewriting its LayoutParams on every frame.
 */
package app.animation2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SizeAnimation extends Animation {
    public final double endHeight;
    public final double endWidth;
    public final double startHeight;
    public final double startWidth;
    public final View view;

    public SizeAnimation(View view, double startWidth, double startHeight, double endWidth, double endHeight) {
        this.endHeight = endHeight;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        this.view = view;
        // Each pass lasts 500 ms. Repeat count -1 is Animation.INFINITE and mode 2 is
        // Animation.REVERSE, so the size pulses back and forth until the animation is stopped.
        setDuration(500L);
        setRepeatCount(-1);
        setRepeatMode(2);
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        double height = this.endHeight;
        double startHeight = this.startHeight;
        double progress = interpolatedTime;
        Double.isNaN(progress);
        // Linear interpolation: with start 100, end 200 and interpolatedTime 0.25, height is 100 +
        // 100 * 0.25 = 125.
        height = startHeight + (height - startHeight) * progress;
        double endWidth = this.endWidth;
        double startWidth = this.startWidth;
        Double.isNaN(progress);
        double widthDelta = (endWidth - startWidth) * progress;
        View view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Casting to int truncates, so 125.9 becomes 125. requestLayout is needed for the new size
        // to take effect.
        layoutParams.height = (int) height;
        layoutParams.width = (int) (widthDelta + startWidth);
        view.requestLayout();
    }
}
