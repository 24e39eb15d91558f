/*
 * Starts a TitleAnimationRelativeLayout's animation when its view tree reports a global layout.
 */
package app.animation2;

import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.animation.TitleAnimationRelativeLayout;

public final class TitleRelativeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TitleAnimationRelativeLayout layout;

    public TitleRelativeLayoutListener(TitleAnimationRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        int i = TitleAnimationRelativeLayout.DEFAULT_VALUE;
        // A global layout listener runs on each layout pass while it stays registered, so
        // startAnimation can be called repeatedly.
        this.layout.startAnimation();
    }
}
