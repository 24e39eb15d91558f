/*
 * Item decoration for a six-span grid that adds left and right insets so items widened to span 3
 * or 6 are narrowed back toward the width of a regular 2-span cell. It relies on the grid's span
 * lookup to tell it each item's span and treats the adapter's last position as a full-width row
 * with no insets.
 */
package org.pelrirel.android.v6.mvc.view.onlineReward;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Full inset in pixels; the fragment passes a third of the list width, which is one 2-span
     * column.
     */
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reads the adapter's count on every call, so the adapter must already be attached.
        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (layoutManager != null) {

            // the last item (description text) spans the whole row without insets
            if (position == itemCount - 1) {
                outRect.left = outRect.right = 0;
                return;
            }

            // Worked example with spacing 300 on a 900-wide list: a span-6 item gets 300 on each
            // side and keeps 300, a span-3 item loses 150 on its outer side from its 450-wide
            // cell.
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
            int halfSpacing = spacing / 2;

            // Of the two span-3 items in a short last row, the one right before the last item is
            // the right-hand one, so only its right edge is inset.
            if (spanSize == 3 && position == itemCount - 2) {
                outRect.right = halfSpacing;
                return;
            }

            // The other span-3 item is on the left, so only its left edge is inset; span-2 items
            // get no inset.
            if (spanSize == 3) {
                outRect.left = halfSpacing;
            } else if (spanSize == 6) {
                // A lone item stretched across all six spans is centred by insetting both sides.
                outRect.left = spacing;
                outRect.right = spacing;
            }
        }
    }
}
