/*
 * Listener that animates the chat arrow when an animation ends. It turns the arrow to 180 degrees
 * when openState is 0 and to 0 for any other value.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RotateOnAnimEnd extends AnimatorListenerAdapter
{
    public final DiamondBarView fragment;
    public final int openState;

    public RotateOnAnimEnd(DiamondBarView f, int openState)
    {
        fragment = f;
        this.openState = openState;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        // The rotation animates from the arrow's current angle to an absolute angle, so running it
        // twice gives the same result.
        int rotation = openState == 0 ? 180 : 0;
        fragment.chatArrowToggle.
                animate().
                rotation(rotation).
                start();
    }
}
