/*
 * Hosts the ListView from the pull_to_refresh layout and reports whether it sits at its start or
 * end, with pull-up and pull-down listeners stored for classes in this package. ListScrollListener
 * receives this view as the list's scroll listener. Item clicks on the list are forwarded to the
 * listener set with setMyOnItemClickListener.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.R;

public class RefreshWhenInTheEndOrStartOfListView extends RelativeLayout
		implements OnItemClickListener {
	private ListView listView;

	/**
	 * Package-private so that other classes in this package can reach both listeners.
	 */
	OnPullUpListener pullUpListener;
	OnPullDownListener pullDownListener;

	private OnItemClickListener itemClickListener;

	public interface OnPullUpListener {
		void onPullUp();
	}

	public interface OnPullDownListener {
		void onPullDown();
	}

	public RefreshWhenInTheEndOrStartOfListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RefreshWhenInTheEndOrStartOfListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshWhenInTheEndOrStartOfListView(Context context) {
		super(context);
		init();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.pull_to_refresh, this, true);
		listView = (ListView) root.findViewById(R.id.list);
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnItemClickListener(this);
	}

	/**
	 * Uses the same top test as a pull-to-refresh check: the first item is visible with its top at
	 * or below the list's top, or there are no child views. The result is false before the list
	 * exists.
	 */
	public boolean isAtStart() {
		boolean result = false;
		if (listView != null) {
			if (listView.getChildCount() == 0
					&& listView.getFirstVisiblePosition() != 0) {
				result = true;
			} else {
				if (listView.getChildAt(0) == null) {
					result = true;
				} else {
					result = listView.getFirstVisiblePosition() == 0
							&& listView.getChildAt(0).getTop() >= 0;
				}
			}
		}
		return result;
	}

	/**
	 * True when the last adapter item is on screen. For example, with 20 items and last visible
	 * position 19, 19 <= 19 holds.
	 */
	public boolean isAtEnd() {
		return (listView != null && listView.getAdapter() != null && listView
				.getAdapter().getCount() - 1 <= listView
				.getLastVisiblePosition());
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
		requestFocus();
	}

	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}

	public void setPullToRefreshListener(OnPullUpListener l) {
		pullUpListener = l;
	}

	public void setPullDownToRefreshListener(OnPullDownListener l) {
		pullDownListener = l;
	}

	/**
	 * Tries to bring the target roughly to the middle of the screen. For example, with visible
	 * range 10 to 20, the offset is 10/2-1=4 and the current centre is 14. A target of 100 is more
	 * than 50 away, so it jumps with setSelection(96). A target of 30 smooth-scrolls to 34, and a
	 * target of 5 smooth-scrolls to 1.
	 */
	public void scrollToPosition(int position) {
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		int visibleCount = (lastVisiblePosition - firstVisiblePosition) / 2 - 1;
		int currentPosition = firstVisiblePosition + visibleCount;
		int newPosition = 0;
		if (Math.abs(currentPosition - position) > 50) {
			newPosition = position - visibleCount;
			if (newPosition < 0) {
				newPosition = 0;
			}
			listView.setSelection(newPosition);
		} else {
			if (currentPosition >= position) {
				visibleCount = -visibleCount;
			}
			newPosition = position + visibleCount;
			listView.smoothScrollToPosition(newPosition);
			listView.invalidate();
		}
	}

	public void setSelection(int position) {
		listView.setSelection(position);
	}

	public OnItemClickListener getMyOnItemClickListener() {
		return this.itemClickListener;
	}

	public void setMyOnItemClickListener(OnItemClickListener l) {
		this.itemClickListener = l;
	}

	/**
	 * Uses the same centre formula as scrollToPosition, so range 10 to 20 gives 14.
	 */
	public int getCenterPossition() {
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		int visibleCount = (lastVisiblePosition - firstVisiblePosition) / 2 - 1;
		return firstVisiblePosition + visibleCount;
	}

	/**
	 * Requires setMyOnItemClickListener to have been called before any item is clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		itemClickListener.onItemClick(parent, view, position, id);
	}

}
