/*
 * End-of-animation listener for GameStartRouteAlt that turns the chat arrow to match a fixed
 * openState. The arrow goes to 180 degrees for state 0 and to 0 for any other state.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SecondaryRotateOnAnimEnd extends AnimatorListenerAdapter
{
    public final GameStartRouteAlt fragment;
    public final int openState;

    public SecondaryRotateOnAnimEnd(GameStartRouteAlt f, int openState)
    {
        fragment = f;
        this.openState = openState;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        // Only 0 is special, so a state of 1, 2 or -1 all leave the arrow at 0.
        int rotation = openState == 0 ? 180 : 0;
        fragment.chatArrowToggle.
                animate().
                rotation(rotation).
                start();
    }
}
