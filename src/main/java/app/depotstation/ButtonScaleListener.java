/*
 * Restores an image button to full size once its press animation ends, so the shrink started in
 * `animatePress` plays out as a short bounce.
 */
package app.depotstation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageButton;

import java.lang.ref.WeakReference;

public final class ButtonScaleListener extends AnimatorListenerAdapter {
    public final WeakReference<ImageButton> buttonRef;

    public ButtonScaleListener(WeakReference<ImageButton> buttonRef) {
        this.buttonRef = buttonRef;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (buttonRef == null || buttonRef.get() == null) {
            return;
        }
        // Clearing the listener stops this callback from running again when the grow-back
        // animation ends.
        buttonRef.get().animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(70)
                .setListener(null)
                .start();
    }
}
