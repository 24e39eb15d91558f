/*
 * Wraps a ListView and a text header inflated from pull_to_refresh, and lets the user drag
 * downward while the list is scrolled to its top. The header's height follows the drag, and
 * releasing it taller than dp30 calls OnRefreshListener.onRefresh. onInterceptTouchEvent passes
 * every event to onTouchEvent, so whenever that returns true the gesture is taken away from the
 * list.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;

public class PullToRefreshListView extends RelativeLayout {
	private TextView pullText;
	private float pullStartY;
	private ListView listView;
	private OnRefreshListener refreshListener;

	public interface OnRefreshListener {
		public abstract void onRefresh();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToRefreshListView(Context context) {
		super(context);
		init();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.pull_to_refresh, this, true);
		pullText = (TextView) root.findViewById(R.id.pull_text);
		listView = (ListView) root.findViewById(R.id.list);
	}

	/**
	 * True when the list shows its first item with that item's top not above the list's top. It is
	 * also true when the list has no child views.
	 */
	private boolean canPull() {
		boolean canPull = false;
		if (listView.getChildCount() == 0
				&& listView.getFirstVisiblePosition() != 0) {
			canPull = true;
		} else {
			if (listView.getChildAt(0) == null) {
				canPull = true;
			} else {
				canPull = listView.getFirstVisiblePosition() == 0
						&& listView.getChildAt(0).getTop() >= 0;
			}
		}
		return canPull;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Runs on every touch. It casts the context to Activity, so the view must be hosted by
		// one.
		hideKeyboard();
		final boolean result;
		if (!canPull()) {
			result = false;
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			pullStartY = ev.getY();
			result = false;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			pullStartY = 0;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pullText
					.getLayoutParams();
			// A refresh fires only when the header was pulled past dp30 and a listener is set; in
			// every case the header collapses to zero height.
			if (params.height > getResources().getDimensionPixelSize(
					R.dimen.dp30)
					&& refreshListener != null) {
				refreshListener.onRefresh();
			}
			params.height = 0;
			pullText.setLayoutParams(params);
			result = true;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dY = ev.getY() - pullStartY;
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pullText
					.getLayoutParams();

			// An upward drag with the header already closed is left to the list.
			if (params.height == 0 && dY < 0) {
				result = false;
			} else {
				// The height changes only when it differs from the raw drag by more than dp10, and
				// it is set to a fifth of the drag. For example, a 200 px drag from height 0 gives
				// a 40 px header. Negative results are clamped to 0.
				if (Math.abs(params.height - dY) > getResources()
						.getDimensionPixelSize(R.dimen.dp10)) {
					params.height = (int) (dY * 0.2);
					if (params.height < 0) {
						params.height = 0;
					}
					pullText.setLayoutParams(params);
				}

				String release = getResources().getString(R.string.messages_pull);
				// The text switches from the pull message to the release message once the header
				// passes the refresh threshold.
				if (params.height > getResources().getDimensionPixelSize(R.dimen.dp30)) {
					release = getResources().getString(R.string.messages_release);
				}
				pullText.setText(release);
				result = true;
			}
		} else {
			result = false;
		}
		return result;
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (((Activity) getContext()).getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(((Activity) getContext())
					.getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return onTouchEvent(ev);
	}

	public void setStackFromBottom(boolean stackFromBottom) {
		listView.setStackFromBottom(stackFromBottom);
	}

	/**
	 * Selects the adapter's last item, and does nothing without an adapter.
	 */
	public void scrollToBottom() {
		Adapter adapter = listView.getAdapter();
		if (adapter != null) {
			listView.setSelection(adapter.getCount() - 1);
		}
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
		requestFocus();
	}

	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}

	public void scrollToPosition(int position) {
		listView.smoothScrollToPosition(position);
		listView.invalidate();
	}

	public void setPullToRefreshListener(OnRefreshListener l) {
		this.refreshListener = l;
	}
}
