/*
 * Applies each integer from animateChatPanel's animator to the chat panel's left margin and
 * requests a layout. The request is needed because changing the params in place does not move the
 * view by itself.
 */
package app.mapsearch;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class MarginAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GlobalMapFragment owner;
    public final LinearLayout.LayoutParams params;

    public MarginAnimatorUpdateListener(GlobalMapFragment fragment, LinearLayout.LayoutParams layoutParams) {
        owner = fragment;
        params = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        params.leftMargin = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        owner.chatGroup.requestLayout();
    }
}
