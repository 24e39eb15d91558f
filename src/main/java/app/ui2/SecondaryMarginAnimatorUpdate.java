/*
 * Update listener for GameStartRouteAlt. It copies each Integer animated value into the chat
 * group's left margin and then asks for a new layout so the panel moves.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class SecondaryMarginAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener
{
    public final GameStartRouteAlt fragment;
    public final LinearLayout.LayoutParams params;

    public SecondaryMarginAnimatorUpdate(GameStartRouteAlt f, LinearLayout.LayoutParams params)
    {
        fragment = f;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        Object value = animation.getAnimatedValue();
        // A non-Integer animated value makes this cast throw, so the animator has to be an int
        // animator.
        int intValue = (int) (Integer) value;
        params.leftMargin = intValue;
        // Without requestLayout the new margin would stay unused until something else triggered a
        // layout.
        fragment.chatGroup.requestLayout();
    }
}
