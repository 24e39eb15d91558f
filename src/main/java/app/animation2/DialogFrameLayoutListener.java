/*
 * Starts a DialogFrameAnimationLayout's animation when its view tree reports a global layout.
 */
package app.animation2;

import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.animation.DialogFrameAnimationLayout;

public final class DialogFrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DialogFrameAnimationLayout layout;

    public DialogFrameLayoutListener(DialogFrameAnimationLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        int i = DialogFrameAnimationLayout.DEFAULT_VALUE;
        // A global layout listener runs on every layout pass while it stays registered, so
        // startAnimation may be called more than once.
        this.layout.startAnimation();
    }
}
