/*
 * Slides the village view's left panel once the badge image has a measured width, by animating the
 * panel's left margin from its current value to minus that width. As a global layout listener it
 * is called on each layout pass until the animation starts, and after that it unregisters itself.
 * When the slide ends, it asks the view to check its panel prompts.
 */
package app.village2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import view.GlobalLayoutObserver;

public final class LeftPanelSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set as soon as the animator starts, so later layout passes never start a second slide.
     */
    public boolean animated;
    public final GlobalLayoutObserver observer;
    public final VillageView owner;

    public LeftPanelSlideListener(VillageView villageView, GlobalLayoutObserver globalLayoutObserver) {
        this.owner = villageView;
        this.observer = globalLayoutObserver;
        this.animated = false;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        VillageView villageView = this.owner;
        // The width is negated so the margin pulls the panel past the left edge. A 120 px badge
        // gives a target margin of -120.
        int iWidth = -villageView.badgeImage.getWidth();
        if (!this.animated && iWidth != 0) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) villageView.leftPanel.getLayoutParams();
            ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(params.leftMargin, iWidth);
            valueAnimatorOfInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator animation) {
                    int i = (Integer) animation.getAnimatedValue();
                    // Each frame writes the new margin into the shared params object and requests
                    // layout so the margin takes effect.
                    params.leftMargin = i;
                    VillageView villageView2 = owner;
                    villageView2.leftPanel.requestLayout();
                }
            });
            valueAnimatorOfInt.addListener(new AnimatorListenerAdapter() {
                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    VillageView villageView2 = owner;
                    villageView2.checkPanelPrompts();
                }
            });
            valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator());
            valueAnimatorOfInt.setDuration(villageView.animationDuration);
            valueAnimatorOfInt.start();
            this.animated = true;
        }
        // The listener is removed only once the slide has started, so a zero width waits for a
        // later layout pass.
        if (!this.animated) {
            return;
        }
        GlobalLayoutObserver globalLayoutObserverObtainObserver = this.observer;
        // Methods on a ViewTreeObserver that is no longer alive throw IllegalStateException, so a
        // wrapper around the panel's current observer is used instead.
        if (!globalLayoutObserverObtainObserver.observer.isAlive()) {
            globalLayoutObserverObtainObserver = new GlobalLayoutObserver(villageView.leftPanel.getViewTreeObserver());
        }
        globalLayoutObserverObtainObserver.removeListener(this);
    }
}
