/*
 * Writes each animated int into one margin of a view's MarginLayoutParams and asks the view to lay
 * out again; DiamondBarView.showActionDialog uses it to slide the diamond bar's right margin.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * The only constructor sets this to false, so updates go to rightMargin.
     */
    public final boolean leftMode;
    public final ViewGroup.MarginLayoutParams params;
    public final View targetView;
    
    public MarginUpdateListener(final ViewGroup.MarginLayoutParams params, final View targetView) {
        this.leftMode = false;
        this.params = params;
        this.targetView = targetView;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        if (this.leftMode) {
            this.params.leftMargin = (int)valueAnimator.getAnimatedValue();
        }
        else {
            this.params.rightMargin = (int)valueAnimator.getAnimatedValue();
        }
        // Changing the params field alone does not move the view; requestLayout applies the new
        // margin on the next pass.
        this.targetView.requestLayout();
    }
}
