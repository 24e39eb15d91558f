package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Fades a view out for good at the end of an animation: it sets alpha 0 and visibility GONE on a
 * weakly held view.
 */
public final class HideViewOnEnd extends AnimatorListenerAdapter
{
    public final WeakReference viewRef;

    public HideViewOnEnd(WeakReference vr)
    {
        viewRef = vr;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // Removes every listener on the animator, not only this one, so later runs of that
        // animator call none of them.
        animation.removeAllListeners();
        WeakReference viewRef = this.viewRef;
        Object view = viewRef.get();
        View targetView = (View) view;
        // If the view has already been garbage collected, the end of the animation is ignored.
        if (targetView != null)
        {
            targetView.setAlpha(0);
            targetView.setVisibility(View.GONE);
        }
    }
}
