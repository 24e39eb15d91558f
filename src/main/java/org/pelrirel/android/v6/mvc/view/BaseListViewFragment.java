/*
 * Abstract list screen built on AbstractView: subclasses supply the rows through loadItems, a
 * layout per view type through getItemLayoutId, and the binding through bindItem. onCreate builds
 * the ViewFactory that inflates or recycles each row and hands it to bindItem. initViews then
 * finds the ListView, inflates an optional header once, creates the adapter over the current items
 * and sets the empty view and divider. updateContent calls refreshItems, which reloads items and
 * pushes them into the adapter only after initViews has created it. Clicks pass through
 * ItemClickListener, which removes the ListView header offset before calling onItemClicked.
 */
package org.pelrirel.android.v6.mvc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.HashSet;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.mvc.controller.Controller;

@SuppressLint("NewApi")
public abstract class BaseListViewFragment<E extends Serializable, C extends Controller, F> extends AbstractView<E, C> {

	/**
	 * Gets view types from the fragment's getViewTypeCount2 and getItemViewType2, so subclasses
	 * change row types by overriding those. The single itemsEnabled flag enables or disables every
	 * row together; per-position blocking is done through disabledPositions in ItemClickListener
	 * instead.
	 */
	public final class ListViewAdapter<FF extends F> extends ItemAdapter<F> {

		public ListViewAdapter(FragmentActivity activity, ViewFactory viewFactory, F[] items) {
			super(activity, viewFactory, items);
		}

		@Override
		public int getViewTypeCount() {
			return getViewTypeCount2();
		}

		@Override
		public int getItemViewType(int position) {
			return getItemViewType2(position);
		}

		@Override
		public boolean isEnabled(int position) {
			return itemsEnabled;
		}
	}

	public ListView listView;
	public TextView emptyView;
	public boolean itemsEnabled = true;

	public ItemAdapter<F> adapter;
	public ViewFactory<F> adapterCallback;
	public F[] items;
	public FrameLayout headerView;
	public boolean noDivider = false;
	/**
	 * Raw ListView positions, header offset included, whose clicks are ignored; updateContent
	 * empties it before each reload.
	 */
	public HashSet disabledPositions;
	/**
	 * When true, createView inflates a new row on every call instead of reusing convertView.
	 */
	public boolean alwaysInflate;
	/** Cleared by lists that supply their own view types: their rows are then never recycled. */
	public boolean defaultListBehavior = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		adapterCallback = new ViewFactory<F>() {

			@Override
			public View createView(LayoutInflater inflater, int position, F data, View convertView, ViewGroup parent) {

				// A row is inflated when there is nothing to recycle, when alwaysInflate is set or
				// when defaultListBehavior is cleared; otherwise the recycled convertView is
				// rebound as is. The adapter is needed to pick the layout, so without one no row
				// is produced.
				if (convertView == null || alwaysInflate || !defaultListBehavior) {
					if (adapter == null) {
						return null;
					}

					// The layout comes from the row's view type, e.g. type 1 becomes
					// getItemLayoutId(1); attachToRoot is false because the ListView adds the row
					// itself.
					convertView = inflater.inflate(getItemLayoutId(adapter.getItemViewType(position)), parent, false);
				}

				BaseListViewFragment.this.bindItem(convertView, position, data);
				return convertView;
			}
		};
	}

	/**
	 * Default of one view type; an override must keep getItemViewType2 in the range 0 to this
	 * count minus one, as ListView requires of its adapter.
	 */
	public int getViewTypeCount2() {
		return 1;
	}

	public int getItemViewType2(int position) {
		return 0;
	}

	public abstract int getItemLayoutId(int type);

	public abstract void bindItem(View view, int position, F data);

	@Override
	public void onDestroyView() {
		// Dropping headerView lets the next initViews inflate the header again, and dropping the
		// adapter stops refreshItems from pushing items into the list of a destroyed view.
		adapter = null;
		headerView = null;
		super.onDestroyView();
	}

	public int getHeaderLayoutId() {
		return 0;
	}

	public int getFooterLayoutId() {
		return 0;
	}

	/**
	 * getFooterLayoutId runs here, before a subclass's field initializers and constructor body, so
	 * an override must return a value that does not depend on instance fields.
	 */
	public BaseListViewFragment() {
		baseFooterLayout = getFooterLayoutId();
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_base_listview;
	}

	/**
	 * -1 means keep the empty view's own colour; any other value is read as a colour resource id
	 * by updateEmptyText.
	 */
	public int getEmptyTextColor() {
		return -1;
	}

	/**
	 * null leaves the empty text unchanged, which after setupEmptyView is the empty string.
	 */
	public String getEmptyText() {
		return null;
	}


	@Override
	public void onLoaded() {
		super.onLoaded();
	}

	@Override
	public void hideError() {
		super.hideError();
		// Clearing an error re-enables all rows if they had been disabled.
		if (!isItemsEnabled()) {
			itemsEnabled = true;
		}
	}

	@Override
	public void updateContent() {
		// Disabled positions belong to the old item list, so they are dropped before the reload.
		if (disabledPositions != null) {
			disabledPositions.clear();
		}
		refreshItems();
	}

	@Override
	public void initViews(View root) {
		listView = root.findViewById(R.id.listView);
		listView.setFocusable(false);
		listView.setOnItemClickListener(new ItemClickListener());

		int headerLayout = getHeaderLayoutId();
		// The header is inflated at most once per view, and only when a subclass returns a layout
		// id. With a non-null root, inflate attaches the layout to listview_header and returns
		// that container, so headerView and hideHeader refer to the container, which must be a
		// FrameLayout for the cast.
		if (headerLayout != 0 && headerView == null) {
			ViewGroup view = root.findViewById(R.id.listview_header);
			LayoutInflater headerInflater = (LayoutInflater) root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			headerView = (FrameLayout) headerInflater.inflate(headerLayout, view);
			onHeaderInflated(root);
		}

		// Runs before createAdapter, so a subclass can set items, alwaysInflate or noDivider here
		// and have them apply to this list.
		onBeforeListSetup(root);

		// The adapter starts with whatever items holds now, which is null until refreshItems or a
		// subclass has set it.
		adapter = createAdapter();

		setupEmptyView(root);
		listView.setAdapter(adapter);

		// Touch dismissal is attached to the list only when handlesBack reports false.
		if (!handlesBack()) {
			setupTouchDismiss(R.id.listView);
		}

		// noDivider, set by removeDivider, suppresses the divider on every rebuild; otherwise a
		// 1dp line in TextColorInDefaultBackground separates rows.
		if (noDivider) {
			setDivider(null, 0);
		} else {
			setDivider(new ColorDrawable(ContextCompat.getColor(PelriRelV6App.instance, R.color.TextColorInDefaultBackground)),
					getResources().getDimensionPixelSize(R.dimen.dp1));
		}
	}

	public void onBeforeListSetup(View root) {

	}

	public void onHeaderInflated(View root) {

	}

	public void setupEmptyView(View root) {
		TextView emptyText = root.findViewById(android.R.id.empty);
		// Starts blank; updateEmptyText fills it in when the list turns out empty.
		emptyText.setText("");
		this.emptyView = emptyText;
		listView.setEmptyView(emptyText);
	}

	public void updateEmptyText() {
		if (emptyView == null) {
			return;
		}

		if (getEmptyTextColor() != -1) {
			emptyView.setTextColor(getResources().getColor(getEmptyTextColor()));
		}

		String emptyText = getEmptyText();
		if (emptyText != null) {
			emptyView.setText(emptyText);
		}
	}

	public ItemAdapter<F> createAdapter() {
		return new ListViewAdapter<>(getActivity(), adapterCallback, items);
	}

	/**
	 * loadItems is called even when no adapter exists yet; the result stays in items and
	 * createAdapter picks it up later. The empty text is refreshed only when the new array is null
	 * or has no elements, before the adapter is notified.
	 */
	public final void refreshItems() {
		items = loadItems();
		if (adapter != null) {
			if (items == null || items.length == 0) {
				updateEmptyText();
			}
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}

	public abstract F[] loadItems();

	public void onItemClicked(View view, int position, F item) {

	}

	@Override
	public boolean hasDefaultBackground() {
		return false;
	}

	/**
	 * A null height leaves the current divider height in place; only the drawable changes.
	 */
	public void setDivider(Drawable drawable, Integer height) {
		listView.setDivider(drawable);
		if (height != null) {
			listView.setDividerHeight(height);
		}
	}

	/**
	 * Replaces the divider with a transparent 5dp gap after resetting padding. getResources throws
	 * IllegalStateException when the fragment is not attached; that exception is printed and the
	 * divider is left as it was.
	 */
	public final void setThinDivider() {
		try {
			resetViewPadding();
			setDivider(new ColorDrawable(0), getResources().getDimensionPixelSize(R.dimen.dp5));
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}
	}

	/**
	 * Works before or after the views exist: the flag makes a later initViews skip the divider as
	 * well.
	 */
	public final void removeDivider() {
		if (listView != null) {
			setDivider(null, 0);
		}
		noDivider = true;
	}

	/** A list screen's header is the list's own (listview_header), which hideHeader hides. */
	@Override
	public void hideHeader2() {
		hideHeader();
	}

	/**
	 * Hides the header container inflated in initViews; does nothing when no header layout was
	 * given or the view has been destroyed.
	 */
	public final void hideHeader() {
		View header = headerView;
		if (header != null) {
			header.setVisibility(View.GONE);
		}
	}

	public boolean isItemsEnabled() {
		return itemsEnabled;
	}

	public final class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The root view is disabled before any check, so this happens even for header rows and
			// disabled positions.
			disableRootView();
			// ListView positions count its header views, so with one header position 3 maps to
			// items[2] and position 0 gives -1, which is skipped. disabledPositions and
			// onItemClicked receive the raw position, while the item comes from the adjusted
			// index.
			int index = position - listView.getHeaderViewsCount();
			if (index > -1 && (disabledPositions == null || !disabledPositions.contains(position))) {
				onItemClicked(v, position, items[index]);

			}
		}
	}
}
