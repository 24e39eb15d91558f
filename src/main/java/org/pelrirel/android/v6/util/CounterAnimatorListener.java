/*
 * Writes a float animator's current value into a TextView on each frame as a whole number.
 */
package org.pelrirel.android.v6.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.NumberFormat;

public final class CounterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final NumberFormat format;
    public final TextView view;

    public CounterAnimatorListener(NumberFormat format, TextView view) {
        this.format = format;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator built with float values. The (long) cast truncates toward
        // zero, so 12.9 shows as 12, and a null format prints plain digits.
        long value = (long) ((Float) valueAnimator.getAnimatedValue()).floatValue();
        view.setText(format == null ? String.valueOf(value) : format.format(value));
    }
}
