/*
 * GridView that, while expanded is true, measures itself tall enough to hold all of its cells
 * instead of scrolling. setExpanded switches it back to normal measuring. Scroll bars are off and
 * the selector is transparent from construction.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * An expandable height gridview
 * 
 */
public class ExpandableHeightGridView extends GridView {
	public boolean expanded = true;

	public ExpandableHeightGridView(Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		setSelector(android.R.color.transparent);
		setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}

	public ExpandableHeightGridView(Context context, final AttributeSet attrs) {
		super(context, attrs);

		setSelector(android.R.color.transparent);
		setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// An AT_MOST spec of Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold,
		// because its top two bits carry the mode. With that spec the grid measures its full
		// content height.
		if (expanded) {
			// HACK! TAKE THAT ANDROID!
			int heightSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// The measured height is written back into the layout params so that later layout
			// passes keep the full height. This needs layout params, which the parent supplies.
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setExpanded(final boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The grid stops taking focus each time an adapter is attached.
		setFocusable(false);
		super.setAdapter(adapter);
	}
}
