/*
 * Animator update listener that writes each animated value into the chat group's left margin,
 * which slides the panel sideways.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class MarginAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener
{
    public final DiamondBarView fragment;
    public final LinearLayout.LayoutParams params;

    public MarginAnimatorUpdate(DiamondBarView f, LinearLayout.LayoutParams params)
    {
        fragment = f;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        Object value = animation.getAnimatedValue();
        // The animator must produce Integer values, as ofInt does, or this cast throws.
        int intValue = (int) (Integer) value;
        params.leftMargin = intValue;
        // Changing the params field alone does not move anything. requestLayout makes chatGroup
        // lay out again with the new margin.
        fragment.chatGroup.requestLayout();
    }
}
