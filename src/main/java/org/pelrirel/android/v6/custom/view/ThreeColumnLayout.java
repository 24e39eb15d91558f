/*
 * Rearranges its children into horizontal rows of a set column count, stacked vertically and
 * centered. It does this both after inflation and when layoutViews is called. Each child gets new
 * layout params that give it a fixed 120 dp width, an equal share of the row, or its wrapped size.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.ScreenUtils;

public class ThreeColumnLayout extends LinearLayout {

	public final ArrayList<View> views = new ArrayList<View>();
	public int columns = 3;
	/**
	 * Kept across calls, but index 0 always starts a new row, so a fresh layout never reuses an
	 * old row.
	 */
	public LinearLayout currentRow;
	public boolean fixedColumnWidth = true;
	public boolean sameWidth = false;

	public ThreeColumnLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setGravity(Gravity.CENTER_HORIZONTAL);
		setOrientation(VERTICAL);
	}

	private LayoutParams getViewParams() {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		if (fixedColumnWidth) {
			// 120 dp is converted to pixels and rounded by adding 0.5 before truncating.
			params.width = (int) ((ScreenUtils.dpToPx(120.0f, getContext()) + 0.5f));
		} else if (sameWidth) {
			params.width = 0;
			params.weight = 1;
		}
		return params;
	}

	public final void layoutViews(List<? extends View> currViews) {
		removeAllViews();

		if (currViews != null && !currViews.isEmpty()) {
			for (int i = 0; i < currViews.size(); i++) {
				View v = currViews.get(i);
				v.setLayoutParams(getViewParams());
				// Example: with 3 columns and 7 views, indexes 0, 3 and 6 open rows, giving rows
				// of 3, 3 and 1 views. Zero columns makes this modulo throw ArithmeticException.
				if (i % columns == 0 || currentRow == null) {
					currentRow = new LinearLayout(getContext());
					currentRow.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.BOTTOM);
					currentRow.setOrientation(HORIZONTAL);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					currentRow.setWeightSum(columns);
					currentRow.setLayoutParams(params);
					addView(currentRow);
				}
				currentRow.addView(v);

				// A view tagged with the string "inventory_view" gives its whole row the shelf
				// background.
				if (v.getTag() instanceof String
						&& ((String) v.getTag()).equals("inventory_view")) {
					if (currViews.size() != 0) {
						currentRow
								.setBackgroundResource(R.drawable.img_inventory_shelf);
					}
				}
			}
		}
	}

	public int getNumberOfColumns() {
		return columns;
	}

	@Override
	public final void onFinishInflate() {
		// Children must be detached from this layout before being added to rows, because a view
		// that still has a parent cannot be added elsewhere.
		synchronized (this) {
			views.clear();
			for (int i = 0; i < getChildCount(); i++) {
				View c = getChildAt(i);
				views.add(c);
			}
			removeAllViews();
			layoutViews(views);
		}

		super.onFinishInflate();
	}

	public void setColumnWidith(boolean fixedWidth) {
		fixedColumnWidth = fixedWidth;
	}

	/**
	 * Takes effect only on the next layoutViews call.
	 */
	public void setNumberOfColumns(int columnCount) {
		columns = columnCount;
	}

	@SuppressWarnings("javadoc")
	public void setViewsSameWidth(boolean sameWidth) {
		this.sameWidth = sameWidth;
	}
}
