/*
 * When the animation it listens to ends, this scrolls the outer CustomScrollView toward the target
 * RecyclerView. It does so with a 300 ms ValueAnimator driven by ScrollYAnimatorListener, and only
 * when the target has items and more than one span.
 */
package app.profile2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.v6.custom.view.CustomScrollView;

public final class ScrollToViewAnimatorListener extends AnimatorListenerAdapter {
    public final BadgesMedalsFragment owner;
    public final int itemCount;
    public final int spanCount;
    public final RecyclerView target;

    public ScrollToViewAnimatorListener(final BadgesMedalsFragment owner,
                                        final int itemCount,
                                        final int spanCount,
                                        final RecyclerView target) {

        super();
        this.owner = owner;
        this.itemCount = itemCount;
        this.spanCount = spanCount;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);

        if (itemCount > 0 && spanCount > 1) {
            // The fragment's outerLayout must be a direct child of a CustomScrollView, or this
            // cast fails.
            final CustomScrollView scrollView = (CustomScrollView) owner.outerLayout.getParent();
            final Rect scrollBounds = new Rect();
            owner.outerLayout.getGlobalVisibleRect(scrollBounds);
            int scrollByDy;
            final float top = target.getY();
            final float bottom = top + target.getHeight();
            // The target counts as fully visible only when it lies strictly inside outerLayout's
            // visible rectangle; then the scroll distance is its top, otherwise its bottom.
            // Example: scrollY 200 with a target top of 500 animates from 200 to 700.
            if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
                // full visible
                scrollByDy = target.getTop();
            } else {
                scrollByDy = target.getBottom();
            }

            final int scrollY = scrollView.getScrollY();
            ValueAnimator animator1 = ValueAnimator.ofInt(scrollY, scrollY + scrollByDy);
            animator1.addUpdateListener(new ScrollYAnimatorListener(scrollView));
            animator1.setDuration(300);
            animator1.start();
        }
    }
}
