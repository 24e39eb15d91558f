/*
 * Makes a weakly held view visible when an animation starts, so that a fade-in can run on a view
 * that was GONE. The listener removes itself on first use.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ShowViewOnStart extends AnimatorListenerAdapter
{
    public final WeakReference viewRef;

    public ShowViewOnStart(WeakReference vr)
    {
        viewRef = vr;
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        super.onAnimationStart(animation);
        // Only this listener is removed, so other listeners keep running and a rerun of the
        // animator does not show the view again.
        animation.removeListener(this);
        WeakReference viewRef = this.viewRef;
        Object view = viewRef.get();
        View targetView = (View) view;
        // A view that has already been collected is skipped without error.
        if (targetView != null)
        {
            targetView.setVisibility(View.VISIBLE);
        }
    }
}
