/*
 * Runs an optional action callback once the margin animation started in
 * DiamondBarView.showActionDialog ends, so the action follows the diamond bar's slide back to a
 * zero right margin.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.pelrirel.android.v6.mvc.view.ImperiaView;

public final class MarginAnimationEndListener extends AnimatorListenerAdapter
{
    public final ImperiaView.ActionCallback callback;
    
    public MarginAnimationEndListener(final ImperiaView.ActionCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        final ImperiaView.ActionCallback callback = this.callback;
        if (callback != null) {
            callback.onAction();
        }
    }
}
