/*
 * Slides the village view's right panel once the building icon has a measured width. It animates
 * the panel's right margin from its current value to minus that width with a decelerating curve.
 * It listens to global layout passes until the animation starts. Unlike the left panel listener,
 * it registers no end callback.
 */
package app.village2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import view.GlobalLayoutObserver;

public final class RightPanelSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keeps the slide from starting twice across layout passes.
     */
    public boolean animated;
    public final GlobalLayoutObserver observer;
    public final VillageView owner;

    public RightPanelSlideListener(VillageView villageView, GlobalLayoutObserver globalLayoutObserver) {
        this.owner = villageView;
        this.observer = globalLayoutObserver;
        this.animated = false;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        VillageView villageView = this.owner;
        // A 96 px icon gives a target right margin of -96. A width of 0 means the icon is not
        // measured yet.
        int iWidth = -villageView.buildingIcon.getWidth();
        if (!this.animated && iWidth != 0) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) villageView.rightPanel.getLayoutParams();
            ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(params.rightMargin, iWidth);
            valueAnimatorOfInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator animation) {
                    int i = (Integer) animation.getAnimatedValue();
                    // Updates the shared params each frame and requests layout so the new margin
                    // is applied.
                    params.rightMargin = i;
                    VillageView villageView2 = owner;
                    villageView2.rightPanel.requestLayout();
                }
            });
            valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator());
            valueAnimatorOfInt.setDuration(villageView.animationDuration);
            valueAnimatorOfInt.start();
            this.animated = true;
        }
        // The listener is removed once the slide has started, and a fresh observer is used when the stored one
        // is no longer alive.
        if (!this.animated) {
            return;
        }
        GlobalLayoutObserver globalLayoutObserverObtainObserver = this.observer;
        // Calling methods on a dead ViewTreeObserver throws, which is why the fallback wrapper
        // exists.
        if (!globalLayoutObserverObtainObserver.observer.isAlive()) {
            globalLayoutObserverObtainObserver = new GlobalLayoutObserver(villageView.rightPanel.getViewTreeObserver());
        }
        globalLayoutObserverObtainObserver.removeListener(this);
    }
}
