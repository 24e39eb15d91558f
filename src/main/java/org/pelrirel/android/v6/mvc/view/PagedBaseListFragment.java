/*
 * Adds page loading to the list screen in one of two modes. With pagingEnabled, onScroll requests
 * the next page when the last visible row reaches the end of the pages loaded so far while the
 * list is moving. Without it, a gesture detector on the list requests the next page when the user
 * drags downward while the first row is at the top. updateContent resets currentPage to
 * getInitialPage after each reload.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.GestureDetectorCompat;

import java.io.Serializable;

import app.mvc.controller.Controller;

public abstract class PagedBaseListFragment<E extends Serializable, C extends Controller, F extends Serializable> extends BaseListViewFragment<E, C, F> implements
		AbsListView.OnScrollListener, View.OnTouchListener {

	public GestureDetectorCompat gestureDetector;
	public int pageSize;
	public int currentPage;
	/**
	 * True whenever the scroll state is not idle (0); the scroll path loads only while it is true
	 * and the gesture path only while it is false.
	 */
	public boolean scrolling;
	/**
	 * True when pages are counted from 0, so onScroll adds one page to reach the same row
	 * threshold as when counting from 1.
	 */
	public boolean hasOffsetHeader;
	public boolean pagingEnabled;

	public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (e1 != null && e2 != null) {
				float motionCoordinateY1 = e1.getY();
				float motionCoordinateY2 = e2.getY();

				// e2 below e1 means the finger moved down the screen; a page is requested only
				// when no load is running, the list is idle and its first row is visible.
				// currentPage is advanced before loadPage2 is called.
				if (!scrolling && motionCoordinateY1 < motionCoordinateY2 && !isLoading2()) {
					if (listView.getFirstVisiblePosition() == 0) {
						loadPage2(++currentPage);
					}
				}

				return true;
			} else {
				return false;
			}
		}
	};

	public abstract boolean isLoading2();

	public abstract int getInitialPage();

	public abstract int getPageSize();

	public abstract void loadPage2(int page);

	@Override
	public void initViews(View root) {
		super.initViews(root);
		// The touch listener and gesture detector exist only in the non-paged mode, so onTouch is
		// reached only when gestureDetector has been created.
		if (!pagingEnabled) {
			listView.setOnTouchListener(this);
			gestureDetector = new GestureDetectorCompat(getActivity(), gestureListener);
		}
		listView.setOnScrollListener(this);
		pageSize = getPageSize();
		if (getInitialPage() == 0) {
			hasOffsetHeader = true;
		}
	}

	@Override
	public void updateContent() {
		super.updateContent();
		currentPage = getInitialPage();
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (scrollState == 0) {
			scrolling = false;
		} else {
			scrolling = true;
		}
	}

	@Override
	public final void onScroll(AbsListView absListView, int first, int visibleCount, int totalCount) {
		if (!pagingEnabled) {
			return;
		}

		if (!isLoading2() && scrolling) {
			int last = first + visibleCount - 1;
			// With pageSize 20, initial page 0 sets hasOffsetHeader, so at currentPage 0 the
			// threshold is (0+1)*20-1 = 19; initial page 1 gives 1*20-1 = 19 as well.
			if (last == ((hasOffsetHeader ? currentPage + 1 : currentPage) * pageSize) - 1) {
				loadPage2(++currentPage);
			}
		}
	}

	@Override
	public final boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// The detector only observes the event; the list's own onTouchEvent result decides whether
		// the touch is consumed.
		return listView.onTouchEvent(event);
	}
}
