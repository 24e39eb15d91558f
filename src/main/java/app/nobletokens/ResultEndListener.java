/*
 * Animator end listener that branches on the entity's successful flag. Success starts the result
 * reveal; otherwise the result group is shaken and the animator is marked ready.
 */
package app.nobletokens;

import android.animation.Animator;
import android.view.View;

import org.pelrirel.android.v6.util.SimpleAnimatorListener;

public final class ResultEndListener extends SimpleAnimatorListener {
    public final NobleTokensResultAnimator owner;

    public ResultEndListener(NobleTokensResultAnimator owner)
    {
        this.owner = owner;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        if (this.owner.entity.getSuccessful() != null && this.owner.entity.getSuccessful()) {
            this.owner.playRevealAnimation();
        } else {
            View recipe = this.owner.resultGroup;
            // The amplitude is a twentieth of the width, e.g. 10 for a 200-wide group; false keeps
            // the current translation.
            NobleTokensResultAnimator.shakeView(recipe, 300, recipe.getWidth() / 20f, false);
            this.owner .ready = true;
        }
    }
}
