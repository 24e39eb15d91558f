/*
 * Turns the fragment's chat arrow once a chat-panel slide finishes: to 180 degrees when the slide
 * ended at margin 0 (panel shown), otherwise back to 0 degrees.
 */
package app.mapsearch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ArrowRotationAnimatorListener extends AnimatorListenerAdapter {
    public final GlobalMapFragment owner;
    public final int expandsDown;

    public ArrowRotationAnimatorListener(GlobalMapFragment fragment, int shown) {
        owner = fragment;
        expandsDown = shown;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.chatArrow.animate().rotation(expandsDown == 0 ? 180.0f : 0.0f).start();
    }
}
