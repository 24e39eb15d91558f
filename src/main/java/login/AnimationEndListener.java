package login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.pelrirel.android.v6.mvc.view.ImperiaView;

/**
 * Animation-end listener for executing final actions after the done of a
 * current animation transaction.
 *
 * @see AnimatorListenerAdapter#onAnimationEnd(android.animation.Animator)
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {

    /**
     * Main action callback fired after the current animation ends.
     */
    private final ImperiaView.ActionCallback callback;

    /**
     * Constructor of {@link AnimationEndListener} instances.
     *
     * @param callback
     * 		Main action callback fired after the current animation ends.
     */
    public AnimationEndListener(ImperiaView.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Keeps the adapter's default end handling, then fires the callback if one was given.
        super.onAnimationEnd(animation);
        // Fires once the animation ends, including when it is cancelled, since Animator calls
        // onAnimationEnd after onAnimationCancel.
        if (callback != null) callback.onAction();
    }
}
