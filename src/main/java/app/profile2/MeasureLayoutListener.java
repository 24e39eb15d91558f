/*
 * Measures one section's RecyclerView to its full content height on the next global layout and
 * stores that height in a SparseIntArray keyed by section position. It then asks
 * BadgesMedalsFragment to expand section 1, or to collapse any other section when animate is set.
 */
package app.profile2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/** Listen for the global layout event of a RecyclerView
 */
public final class MeasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BadgesMedalsFragment owner;
    public final RecyclerView recyclerView;
    public final SparseIntArray heights;
    public final int position;
    public final boolean animate;

    public MeasureLayoutListener(final BadgesMedalsFragment owner,
                                 final RecyclerView recyclerView,
                                 final SparseIntArray heights,
                                 final int position,
                                 final boolean animate) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.heights = heights;
        this.position = position;
        this.animate = animate;
    }

    @Override
    public final void onGlobalLayout() {
        // An UNSPECIFIED spec of size 0 lets the view measure to the full height of its content,
        // not the height it currently has on screen.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        recyclerView.measure(measureSpec, measureSpec);
        final int measuredHeight = recyclerView.getMeasuredHeight();
        heights.put(position, measuredHeight);

        if (1 == position) {
            // the first section is expanded once its height is known
            owner.expandSection(recyclerView, 1);
        } else {
            // the other sections are collapsed only when requested
            if (animate) {
                owner.collapseSection(recyclerView, position);
            }
        }

        // The listener removes itself after the first call, so later layouts, including those from
        // the expand or collapse animation, do not measure and animate again.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
