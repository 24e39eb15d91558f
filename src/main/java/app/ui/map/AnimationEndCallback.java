/*
 * Turns an animation's end into an action: when the animator finishes it calls the callback's
 * onAction, and does nothing if the callback is null. GlobalMapFragment attaches it to the
 * left-panel slide.
 */
package app.ui.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.pelrirel.android.v6.mvc.view.ImperiaView;

public final class AnimationEndCallback extends AnimatorListenerAdapter {
    private final ImperiaView.ActionCallback callback;

    public AnimationEndCallback(ImperiaView.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (callback != null) {
            callback.onAction();
        }
    }
}
