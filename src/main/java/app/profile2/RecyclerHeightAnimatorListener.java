/*
 * Applies each animated value as the RecyclerView's layout height in pixels and requests a new
 * layout, so the view grows or shrinks frame by frame. The animator must produce Integer values,
 * for example from ValueAnimator.ofInt.
 */
package app.profile2;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RecyclerView recyclerView;

    public RecyclerHeightAnimatorListener(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        recyclerView.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
        recyclerView.requestLayout();
    }
}
