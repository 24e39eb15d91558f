/*
 * Starts a TitleAnimationFrameLayout's animation when its view tree reports a global layout.
 */
package app.animation2;

import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.animation.TitleAnimationFrameLayout;

public final class TitleFrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TitleAnimationFrameLayout layout;

    public TitleFrameLayoutListener(TitleAnimationFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        int i = TitleAnimationFrameLayout.DEFAULT_VALUE;
        // A global layout listener runs on each layout pass while it stays registered, so this
        // call can repeat.
        this.layout.startAnimation();
    }
}
