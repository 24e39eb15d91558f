/*
 * Arranges views in pairs, one pair per row, after inflation or through setViews. Every row gets
 * an equal share of the height. Each view gets half the row width with 10 dp side margins. For
 * right-to-left locales the pair order is swapped, and an odd final view sits alone in its own
 * centered row.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.util.LocaleManager;

public class TwoColumnsLayout extends LinearLayout {

	public final ArrayList<View> views = new ArrayList<View>();

	public TwoColumnsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setGravity(Gravity.CENTER);
		setOrientation(VERTICAL);
	}

	/**
	 * Appends rows without removing existing children. Both callers clear the layout first.
	 * Example: five views give rows (0,1), (2,3) and (4).
	 */
	public final void layoutViews(List<? extends View> views) {

		if (views != null && !views.isEmpty()) {
			View firstView, secondView;
			ViewGroup row;
			firstView = secondView = null;

			for (int i = 0; i < views.size(); i++) {
				View v = views.get(i);

				// An odd index closes a pair with the view kept from the previous even index.
				if (i % 2 != 0) {
					firstView = secondView;
					secondView = v;

					if (LocaleManager.rtl) {
						row = createRow();
						secondView.setLayoutParams(createColumnParams());
						row.addView(secondView);

						firstView.setLayoutParams(createColumnParams());
						row.addView(firstView);
					} else {
						row = createRow();
						firstView.setLayoutParams(createColumnParams());
						row.addView(firstView);

						secondView.setLayoutParams(createColumnParams());
						row.addView(secondView);
					}

				} else {

					firstView = secondView;
					secondView = v;

					// The view at the last even index has no partner. With weight 0.5 of weightSum
					// 1 it still takes half the width, and the row's gravity centers it.
					if (i == views.size() - 1) {
						row = createRow();
						secondView.setLayoutParams(createColumnParams());
						row.addView(secondView);
					}
				}
			}
		}
	}

	public final LinearLayout createRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setWeightSum(1.0f);
		// Height 0 with weight 1 makes all rows split the layout's height equally.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1.0f);
		row.setGravity(Gravity.CENTER_HORIZONTAL);
		row.setLayoutParams(lp);
		addView(row);
		return row;
	}

	public final LinearLayout.LayoutParams createColumnParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.5f);
		// Example: a density of 2.0 gives 20 px margins.
		int margin = (int) (10 * getResources().getDisplayMetrics().density);
		params.setMargins(margin, 0, margin, 0);
		return params;
	}

	@Override
	public final void onFinishInflate() {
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

	public void setViews(List<? extends View> views) {
		removeAllViews();
		this.views.clear();
		if (views != null && views.size() > 0) {
			setVisibility(VISIBLE);
			layoutViews(views);
		} else {
			// An empty or null list hides the whole layout; a later non-empty call makes it
			// visible again.
			setVisibility(GONE);
		}
	}
}
