/*
 * Base for list-style screens that show an array of items in a ListView through an inner adapter,
 * with subclasses supplying the data and the row binding. setupViews finds the list, inflates an
 * optional header, installs the adapter and the empty view, then applies the background.
 * refreshContent reloads the array from getItems and tells the adapter to redraw, so the adapter
 * always reads the array from the latest refresh. Rows are inflated from getItemLayout only when
 * no recycled view is passed in. highlightAt reuses or creates a tutorial highlight over the list.
 */
package org.pelrirel.android.seasons.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.tutorial.TutorialHighlight;

public abstract class AbstractListView<M extends b_2, C extends BasePresenter, F> extends BaseView<M, C> {

	protected FrameLayout headerFrame;
	/**
	 * Shared with ContentAdapter and null until the first refresh, which the adapter treats as an
	 * empty list.
	 */
	F[] items;
	private BaseAdapter adapter;
	private TextView emptyView;
	private RelativeLayout listHolder;

	@Override
	protected ViewGroup createRootView(LayoutInflater inflater) {
		return (ViewGroup) inflater.inflate(R.layout.view_base_list_view, null);
	}

	@SuppressLint("NewApi")
	@Override
	protected void setupViews(LayoutInflater inflater, View rootView) {
		contentView = (ListView) rootView.findViewById(R.id.view_list_view);
		((ListView) contentView).setOnItemClickListener(new ItemClickListener(this));
		int headerLayoutId = getHeaderLayout();
		// The header is inflated only when a subclass returns a nonzero layout id and headerFrame
		// is still null, and onViewReady runs only in that case, so subclasses without a header
		// never get that callback from here.
		if (headerLayoutId != 0 && headerFrame == null) {
			ViewGroup listviewHeaderContainer = (ViewGroup) rootView.findViewById(R.id.listview_header);
			// inflate with a parent attaches the header to it and returns the parent, so
			// headerFrame holds the header container itself, which must be a FrameLayout.
			headerFrame = (FrameLayout) getActivity().getLayoutInflater().inflate(headerLayoutId,
					listviewHeaderContainer);
			onViewReady(rootView);
		}
		adapter = new ContentAdapter(inflater);
		((ListView) contentView).setAdapter(adapter);
		// With the empty view set, the ListView shows it whenever the adapter count is zero,
		// including before the first refresh.
		emptyView = (TextView) rootView.findViewById(android.R.id.empty);
		((ListView) contentView).setEmptyView(emptyView);
		listHolder=(RelativeLayout)rootView.findViewById(R.id.listView_holder);
		setupBackground();
	}

	protected void setupBackground() {
		setBackground(listHolder, R.drawable.background);
	}

	@Override
	protected void initViews(View view) {

	}

	@Override
	protected void refreshContent() {
		refreshItems();
	}

	private void refreshItems() {
		// The array is replaced before the adapter is notified, so the next redraw reads the new
		// data. If setupViews has not run yet, the array is kept and the adapter reads it once it
		// is set.
		items = getItems();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	protected int getHeaderLayout() {
		return 0;
	}

	protected void onViewReady(View rootView) {
	}

	protected void showHeader() {
		if (headerFrame != null) {
			headerFrame.setVisibility(View.VISIBLE);
		}
	}

	protected void hideHeader() {
		if (headerFrame != null) {
			headerFrame.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs setupViews to have run first, because emptyView is null until then.
	 */
	protected void setEmptyText(String text) {
		emptyView.setText(text);
	}

	@Override
	public void h() {
		super.h();
		// Only the background of the list holder is detached, and only when setupViews has run far enough
		// to find the holder.
		if(listHolder!=null){
			Drawable background = listHolder.getBackground();
			if (background != null) {
				background.setCallback(null);
			}
		}
	}
	@Override
	public void x() {
		super.x();
		// Cleared so that the next setupViews inflates the header again.
		headerFrame = null;
	}

	public void highlightAt(int index, int id) {
		// A later call only moves the existing highlight to the new index and id instead of
		// creating another.
		if (highlight != null) {
			highlight.update(index, id, 0.0f, false);
		} else {
			highlight = new TutorialHighlight(this, rootView, contentView, index, id, false);
		}
	}

	protected abstract F[] getItems();

	protected abstract void bindItem(View view, int index, F item);

	protected abstract void updateItem(View view, int index, F data);

	protected abstract int getItemLayout();

	protected class ContentAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ContentAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		public int getCount() {
			// A null array counts as zero rows, so getItem is never asked for an index in it.
			return items == null ? 0 : items.length;
		}

		@SuppressWarnings("unchecked")
		public F getItem(int index) {
			return items == null ? null : (F) (items[index]);
		}

		public long getItemId(int index) {
			// Row ids are not used, and every row returns 0.
			return 0;
		}

		public View getView(int index, View view, ViewGroup group) {
			// Recycled rows skip inflation and are only rebound, so bindItem must reset every
			// field it sets.
			if (view == null) {
				int layoutId = getItemLayout();
				view = inflater.inflate(layoutId, group, false);
			}
			F item = getItem(index);
			bindItem(view, index, item);
			// The row position is stored as an Integer tag, for example 3 for the fourth row, and
			// a recycled row gets its new position.
			view.setTag(index);

			return view;
		}
	}
}
