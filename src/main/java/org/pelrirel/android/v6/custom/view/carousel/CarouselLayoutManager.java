package org.pelrirel.android.v6.custom.view.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.carousel.CarouselItemsNotifier;

/**
 * Lays the items out as cards in a row, the current one centred and up to maxVisibleItems on
 * each side; scrolling moves the row by whole pixels and the post-layout listener shapes each card
 * by its distance from the centre. When another item comes to the centre the item change
 * listeners are told.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

	public interface ItemChangeListener {
		void onItemChanged();
	}

	public static final class LayoutHelper {
		/** Cards laid out on each side of the centred one. */
		public int maxVisibleItems = 2;
	}

	public static final class ScrollHelper {
		/** How far the row has scrolled, in pixels; item i is centred at i * item size. */
		public int scrollOffset;
	}

	public final LayoutHelper layoutHelper = new LayoutHelper();
	public final ScrollHelper scrollHelper = new ScrollHelper();
	public final ArrayList<ItemChangeListener> listeners = new ArrayList<>();
	public CarouselPostLayoutListener postLayoutListener;
	/** 0: horizontal, anything else vertical. */
	public int orientation;
	/** The centred item; -1 before the first layout. */
	public int currentPosition = -1;
	public int itemWidth;
	public int itemHeight;

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean canScrollHorizontally() {
		return orientation == 0;
	}

	@Override
	public boolean canScrollVertically() {
		return orientation != 0;
	}

	public int getScrollItemSize() {
		return orientation == 0 ? itemWidth : itemHeight;
	}

	/** The item at the centre, with the fraction of the way to the next one. */
	public float getCurrentPosition() {
		int size = getScrollItemSize();
		return size == 0 ? 0 : scrollHelper.scrollOffset / (float) size;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		if (state.getItemCount() == 0) {
			removeAndRecycleAllViews(recycler);
			currentPosition = -1;
			return;
		}
		// All cards are as big as the first.
		View first = recycler.getViewForPosition(0);
		addView(first);
		measureChildWithMargins(first, 0, 0);
		itemWidth = getDecoratedMeasuredWidth(first);
		itemHeight = getDecoratedMeasuredHeight(first);
		removeAndRecycleView(first, recycler);
		scrollHelper.scrollOffset = Math.max(0, Math.min(scrollHelper.scrollOffset, maxOffset(state)));
		fill(recycler, state);
	}

	public int maxOffset(RecyclerView.State state) {
		return Math.max(0, (state.getItemCount() - 1) * getScrollItemSize());
	}

	public void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
		detachAndScrapAttachedViews(recycler);
		float center = getCurrentPosition();
		int firstPosition = Math.max(0, (int) Math.floor(center) - layoutHelper.maxVisibleItems);
		int lastPosition = Math.min(state.getItemCount() - 1, (int) Math.ceil(center) + layoutHelper.maxVisibleItems);
		for (int position = firstPosition; position <= lastPosition; position++) {
			View view = recycler.getViewForPosition(position);
			addView(view);
			measureChildWithMargins(view, 0, 0);
			int shift = position * getScrollItemSize() - scrollHelper.scrollOffset;
			int left = (getWidth() - itemWidth) / 2 + (orientation == 0 ? shift : 0);
			int top = (getHeight() - itemHeight) / 2 + (orientation == 0 ? 0 : shift);
			layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
			if (postLayoutListener != null) {
				postLayoutListener.transformChild(view, position - center, orientation);
			}
		}
		int centred = Math.round(center);
		if (centred != currentPosition) {
			currentPosition = centred;
			postOnAnimation(new CarouselItemsNotifier(this, centred));
		}
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		return scrollBy(dx, recycler, state);
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		return scrollBy(dy, recycler, state);
	}

	public int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
		int offset = Math.max(0, Math.min(scrollHelper.scrollOffset + delta, maxOffset(state)));
		int consumed = offset - scrollHelper.scrollOffset;
		scrollHelper.scrollOffset = offset;
		fill(recycler, state);
		return consumed;
	}

	@Override
	public void scrollToPosition(int position) {
		scrollHelper.scrollOffset = position * getScrollItemSize();
		requestLayout();
	}

	/** The row turns to the item as a fling settles on it (the arrows and a tapped card). */
	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		int distance = position * getScrollItemSize() - scrollHelper.scrollOffset;
		if (orientation == 0) {
			recyclerView.smoothScrollBy(distance, 0);
		} else {
			recyclerView.smoothScrollBy(0, distance);
		}
	}
}
