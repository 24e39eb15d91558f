/*
 * Removes the glow overlay from its parent on any touch. It returns false, so the touch is not
 * consumed and still reaches other handlers.
 */
package app.quest;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;

public final class GlowTouchListener implements View.OnTouchListener {
    public final ViewGroup group;
    public final AnimationLayerFrameLayout layout;

    public GlowTouchListener(ViewGroup group, AnimationLayerFrameLayout layout) {
        this.group = group;
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        group.removeView(layout);
        return false;
    }
}
