/*
 * Sets horizontal insets on grid cells from their span size in a six-column grid. A full-width
 * cell gets spacing on both sides. A half-width cell gets spacing/2 on its left, or on its right
 * when it is the last item. Third-width cells get no inset.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class OfferItemDecoration extends RecyclerView.ItemDecoration {
	public final int spacing;

	public OfferItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
							   RecyclerView.State state) {
		int spanCount = 6;
		int itemCount = parent.getAdapter().getItemCount();
		int itemPos = parent.getChildAdapterPosition(view);
		int spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(itemPos);

		if (spanSize == spanCount / 2 && itemPos == itemCount - 1) {
			outRect.right = spacing / 2;
		} else if (spanSize == spanCount / 2) {
			outRect.left = spacing / 2;
		} else if (spanSize == spanCount) {
			outRect.left = spacing;
			outRect.right = spacing;
		}
	}
}
