/*
 * Slides the diamond bar in once its right ornament has a measured width, by animating the bar's
 * right margin to minus that width. It listens through a GlobalLayoutObserver, runs the animation
 * at most once, and then removes itself from the observer. DiamondBarView.showActionDialog later
 * animates the same margin back to 0.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import view.GlobalLayoutObserver;

public final class SlideInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final DiamondBarView owner;
    public final View targetView;
    public final GlobalLayoutObserver observer;
    /**
     * Set once the slide has started so later layout passes do not start it again.
     */
    public boolean layoutReady;
    
    public SlideInLayoutListener(final DiamondBarView owner, final View targetView, final GlobalLayoutObserver observer) {
        this.owner = owner;
        this.targetView = targetView;
        this.observer = observer;
        this.layoutReady = false;
    }
    
    @Override
    public final void onGlobalLayout() {
        final int width = this.targetView.getWidth();
        // Before measurement the width is 0, so the target is 0 and nothing happens; a 48 px
        // ornament gives a target of -48.
        final int targetMargin = -width;
        // Animate the diamond bar's right margin once the ornament's width is known.
        if (!this.layoutReady && targetMargin != 0) {
            final DiamondBarView owner = this.owner;
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)owner.diamondLayout.getLayoutParams();
            // Starts from the current margin, so a bar already at 0 decelerates from 0 to -48 over
            // the owner's animDuration.
            final ValueAnimator ofInt = ValueAnimator.ofInt(new int[] { params.rightMargin, targetMargin });
            ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    params.rightMargin = (int)valueAnimator.getAnimatedValue();
                    SlideInLayoutListener.this.owner.diamondLayout.requestLayout();
                }
            });
            ofInt.setInterpolator(new DecelerateInterpolator());
            ofInt.setDuration((long)owner.animDuration);
            ofInt.start();
            this.layoutReady = true;
        }
        if (this.layoutReady) {
            final GlobalLayoutObserver observer = this.observer;
            // Removal is attempted only while the wrapped observer reports it is alive; the
            // listener stays registered until the slide has started.
            if (observer.observer.isAlive()) {
                observer.removeListener(this);
            }
        }
    }
}
