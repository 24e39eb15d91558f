/*
 * Builds the temple screen as a tab host whose tabs show caskets, history and a gift chooser for a
 * TempleEntity, each one loaded through a GiftPresenter. createFragment, getTabs and onTabSelected
 * share one position scheme: 0 is caskets, 1 is history and 2 is the gift chooser. Beside the tabs
 * it keeps a TempleInfo and a pair of current and previous tab values, which showTab shifts and
 * the getters expose.
 */
package org.pelrirel.android.seasons.view.temple;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.model.entities.TempleEntity;
import org.pelrirel.common.model.entities.TempleInfo;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.screens.GiftPresenter;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.TabHostView;

public class TempleViewTabHost extends TabHostView<b_2, GiftPresenter> {

	/**
	 * Holds whatever setTempleInfo last stored; initViews clears it to null each time the views
	 * are built.
	 */
	private TempleInfo templeInfo;
	private int currentTab;
	 private int previousTab;

	@Override
	public BasePresenter createPresenter() {
		return createTabButtons();

	}

	@Override
	protected void initViews(View view) {
		// Tab state is reset before super.initViews runs, so anything called from inside it sees
		// tab 1 as both the current and the previous tab.
		templeInfo = null;
		currentTab = 1;
		previousTab = 1;

		super.initViews(view);

	}

	@Override
	protected Fragment createFragment(int position) {
		// Positions outside 0 to 2 fall through the switch and return null.
		BaseView<TempleEntity, GiftPresenter> fragment = null;
		switch (position) {
		case 0:
			fragment = new CasketsTabView();
			break;
		case 1:
			fragment = new HistoryTabView();
			break;
		case 2:
			fragment = new ChooseGiftTabView();
			break;
		}
		return fragment;
	}

	@Override
	protected ArrayList<TabInfo> getTabs() {
		ArrayList<TabInfo> arr = new ArrayList<>();
		arr.add(new TabInfo(getString(R.string.caskets), CasketsTabView.class
				.getName()));
		arr.add(new TabInfo(getString(R.string.history), HistoryTabView.class.getName()));
		// The gift chooser entry has a null tag, so a tab button built for it would get no label
		// text.
		arr.add(new TabInfo(null, ChooseGiftTabView.class.getName()));
		return arr;
	}

	@Override
	protected int getTabCount() {
		return 2;
	}

	@Override
	protected void onTabSelected(int pendingTab) {
		// Each position asks the presenter to load its data for the model cast to TempleEntity;
		// any other value loads nothing.
		switch (pendingTab) {
		case 0:
			presenter.loadCaskets((TempleEntity) model);
			break;
		case 1:
			presenter.loadHistory((TempleEntity) model);
			break;
		case 2:
			presenter.loadGifts((TempleEntity) model);
			break;
		}
	}

	@Override
	protected void updateTabStates(int pendingTab) {
		// Only the pending tab is disabled and every other child is re-enabled: pendingTab 1
		// leaves children 0 and 2 enabled and 1 disabled.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			boolean enabled = (i != pendingTab);
			tabBar.getChildAt(i).setEnabled(enabled);
		}
	}

	@Override
	protected View createTab(int idx, LayoutInflater inflater) {
		View tabLayout = inflater.inflate(R.layout.tample_tab_button_layout,
				null);
		// A width of 0 with weight 1 makes each tab button take an equal share of the bar's width.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		tabLayout.setLayoutParams(lp);
		ImageView img = (ImageView) tabLayout
				.findViewById(R.id.temple_tab_icon);
		img.setImageResource(getTabIcon(idx));

		TextView textView = (TextView) tabLayout
				.findViewById(R.id.temple_tab_names);
		// The label is looked up by index in a freshly built tab list, so idx must match the order
		// of getTabs.
		List<TabInfo> tabs = getTabs();
		textView.setText(tabs.get(idx).getTag());
		Typeface customFont = ImperiaSeasonsApp.getTypeface(getActivity());
		textView.setTypeface(customFont);
		return tabLayout;
	}

	/**
	 * Indexes other than 0 and 1 get resource id 0.
	 */
	private int getTabIcon(int idx) {
		switch (idx) {
		case 0:
			return R.drawable.selector_temple_chest_tab;
		case 1:
			return R.drawable.selector_temple_history;
		}
		return 0;
	}

	public GiftPresenter createTabButtons() {
		return new GiftPresenter();
	}
	@Override
	public void onViewShown() {
		super.onViewShown();
		showProgress();
	}
	
	@Override
	protected String getTitle() {
		return getString(R.string.temple);
	}

	public TempleInfo getTempleInfo() {
		return templeInfo;
	}

	public void setTempleInfo(TempleInfo templeInfo) {
		this.templeInfo = templeInfo;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public int getPreviousTab() {
		return previousTab;
	}

	
	/**
	 * Moves the old current tab into previousTab before storing the new one: with current 1,
	 * showTab(0) leaves previous 1 and current 0.
	 */
	public void showTab(int val) {

		previousTab = currentTab;
		currentTab = val;
	}

}
