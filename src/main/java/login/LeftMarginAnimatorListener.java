/*
 * Drives the left margin of a LinearLayout child from an integer ValueAnimator. Each frame writes
 * the animated value into the given layout params and asks the holder's chat group to lay out
 * again so the change shows. The animator must produce Integer values or the cast fails.
 */
package login;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class LeftMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout.LayoutParams layoutParams;
    public final VillageBaseFragment holder;

    public LeftMarginAnimatorListener(VillageBaseFragment villageBaseFragment, LinearLayout.LayoutParams layoutParams) {
        this.holder = villageBaseFragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animValue = (Integer) valueAnimator.getAnimatedValue();
        layoutParams.leftMargin = animValue;
        holder.chatGroup.requestLayout();
    }
}
