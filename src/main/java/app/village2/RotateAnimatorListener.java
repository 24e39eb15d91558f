/*
 * Chains the second half of the add-friend plus icon animation once the first one ends. It turns
 * the icon back by 90 degrees over 300 ms, then over another 300 ms sets rotation 0 and scale 1.
 */
package app.village2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RotateAnimatorListener extends AnimatorListenerAdapter {
    public final VillageView screen;

    public RotateAnimatorListener(VillageView villageView) {
        super();
        this.screen = villageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Rotate back, then reset rotation and scale
        screen.addFriendPlus.animate().rotationBy(-90.0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // setListener(null) clears the inner listener, since a ViewPropertyAnimator keeps
                // its listener for later animate() calls on the same view.
                screen.addFriendPlus.animate().rotation(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(300L).setListener(null);
            }
        });
    }
}
