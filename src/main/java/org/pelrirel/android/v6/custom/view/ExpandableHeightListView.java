/*
 * IOListView subclass that always measures itself to its full content height, with over-scroll and
 * scroll bars turned off in both constructors.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class ExpandableHeightListView extends IOListView {
	/**
	 * This field is final and true, so onMeasure always takes the expanded path.
	 */
	public final boolean expanded = true;

	public ExpandableHeightListView(Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		// disable over scroll
		setOverScrollMode(OVER_SCROLL_NEVER);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}

	public ExpandableHeightListView(Context context, final AttributeSet attrs) {
		super(context, attrs);

		// disable over scroll
		setOverScrollMode(OVER_SCROLL_NEVER);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec,
                                   final int heightMeasureSpec) {
		if (expanded) {
			// HACK! TAKE THAT ANDROID!
			int heightSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			// Measures against the largest size a MeasureSpec can hold, Integer.MAX_VALUE >> 2,
			// because the top two bits hold the mode. The list therefore reports the height of all
			// its rows.
			super.onMeasure(widthMeasureSpec, heightSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Stores the full height in the layout params so that later layout passes keep it.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		// The list stops taking focus each time an adapter is attached.
		setFocusable(false);
		super.setAdapter(adapter);
	}
}
