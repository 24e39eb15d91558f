/*
 * A ListView with a bounded elastic overscroll. setUp tints the edge glow, sets a dp110 bounce
 * limit and gives an OverScrollHelper this view as its OverScrollable. overScrollBy goes to the
 * helper once it exists, and overScrollBy2 exposes the platform overScrollBy, bypassing the
 * override. Padding is not clipped and vertical fading edges are on.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import org.pelrirel.android.seasons.R;

public class IOListView extends ListView implements OverScrollable {

	public int bouncingLimit;
	public OverScrollHelper scrollHelper;

	public IOListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUp();
	}

	public IOListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUp();
	}

	public final void setUp() {
		// Overscroll is allowed only when the content is taller than the list.
		setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
		bouncingLimit = getContext().getResources().getDimensionPixelSize(
				R.dimen.dp110);
		OverScrollHelper.applyGlowTint(getResources());
		this.scrollHelper = new OverScrollHelper(this, bouncingLimit);
		// Lets rows scroll through the padding area instead of being cut at it.
		setClipToPadding(false);
		setVerticalFadingEdgeEnabled(true);
		setFadingEdgeLength(getResources().getDimensionPixelOffset(
				R.dimen.scroll_fading_edge_size));
	}

	@Override
	public ScrollDirection getDirection() {
		return ScrollDirection.VERTICAL;
	}

	@Override
	public final boolean canOverScroll() {
		// Always true, so the helper may always apply its bounce.
		return true;
	}

	@Override
	public int getMaxBouncing() {
		return bouncingLimit;
	}

	@Override
	public final boolean overScrollBy2(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}

	@Override
	public final boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The helper is still null during the superclass constructor, so overscroll calls made
		// then take the platform path.
		if (scrollHelper != null) {
			return scrollHelper.applyOverScroll(deltaX, deltaY, scrollX,
					scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
					maxOverScrollY, isTouchEvent);
		} else {
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
					isTouchEvent);
		}
	}
}
