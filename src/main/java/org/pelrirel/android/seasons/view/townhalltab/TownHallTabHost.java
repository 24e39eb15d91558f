/*
 * Builds the town hall screen as a four-tab host over a TownHallEntity, with tabs for population,
 * treasury, market and report, each backed by an EndTurnPresenter. Positions 0 to 3 mean the same
 * tab in createFragment, getTabs, onTabSelected and the icon lookup. Each tab button carries its
 * index as its view id, so a click leads through onTabClicked to the matching presenter load. If
 * the screen is shown before its data is loaded, it closes itself through the DispatcherActivity.
 */
package org.pelrirel.android.seasons.view.townhalltab;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.common.model.entities.TownHallEntity;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.screens.EndTurnPresenter;
import org.pelrirel.android.seasons.view.TabHostView;
import org.pelrirel.android.seasons.view.TabView;
import org.pelrirel.android.seasons.view.messages.EndTurnTab;

public class TownHallTabHost extends TabHostView<TownHallEntity, EndTurnPresenter> {

	@Override
	public BasePresenter createPresenter() {
		return createTabButtons();
	}
	
	@Override
	protected Fragment createFragment(int position) {
		// Positions outside 0 to 3 return null.
		TabView<TownHallEntity, EndTurnPresenter> fragment = null;
		switch (position) {
			case 0:
				fragment = new TownHallTabView();
				break;
			case 1:
				fragment = new TreasuryTabView();
				break;
			case 2:
				fragment = new MarketplaceTabView();
				break;
			case 3:
				fragment = new EndTurnTab();
				break;
		}
		return fragment;
	}

	@Override
	protected ArrayList<TabInfo> getTabs() {
		ArrayList<TabInfo> arr = new ArrayList<>();
		arr.add(new TabInfo(getString(R.string.population), TownHallTabView.class
				.getName()));
		arr.add(new TabInfo(getString(R.string.treasury), TreasuryTabView.class.getName()));
		arr.add(new TabInfo(getString(R.string.market_name), MarketplaceTabView.class.getName()));
		arr.add(new TabInfo(getString(R.string.report), EndTurnTab.class.getName()));
		return arr;
	}

	@Override
	protected int getTabCount() {
		return 4;
	}

	@Override
	protected void onTabSelected(int pendingTab) {
		// Each case passes the model to the presenter's loader for that tab; other values load
		// nothing.
		switch (pendingTab) {
		case 0:
			presenter.loadPopulation(model);
			break;
		case 1:
			presenter.loadTreasury(model);
			break;
		case 2:
		    presenter.loadMarket(model);
			break;
		case 3:
			presenter.loadReport(model);
		    break;
		}
	}
	@Override
	protected void updateTabStates(int pendingTab) {
		// Disables the chosen tab and enables the rest: pendingTab 3 leaves children 0, 1 and 2
		// enabled.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			boolean enabled = (i != pendingTab);
			tabBar.getChildAt(i).setEnabled(enabled);
		}
	}
	
	@Override
	protected void onTabClicked(View v) {
		// The view id is the tab index that createTab set, so no lookup is needed to find which
		// tab was clicked.
		pendingTab = v.getId();
		// The sound plays and the tag is set before super.onClick handles the view; the
		// sub-fragment flag is then cleared, and the data load for the tab starts last.
		playSound("buttons/tab_change_b_1.mp3");
		v.setTag(R.id.sound_tag_id, true);
		super.onClick(v);
		inSubFragment = false;
		onTabSelected(pendingTab);
	}

	@Override
	protected View createTab(int idx, LayoutInflater inflater) {
		View tabLayout = inflater.inflate(R.layout.tample_tab_button_layout,
				null);
		// Setting the id to idx is what lets onTabClicked recover the tab index from the clicked
		// view.
		tabLayout.setId(idx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		tabLayout.setLayoutParams(lp);
		ImageView img = (ImageView) tabLayout
				.findViewById(R.id.temple_tab_icon);
		img.setImageResource(showTab(idx));
		TextView textView = (TextView) tabLayout
				.findViewById(R.id.temple_tab_names);
		// setTextSize with a bare number uses scaled pixels, so the labels stay at 8sp on a single
		// line.
		textView.setTextSize(8);
		textView.setSingleLine(true);
		List<TabInfo> tabs = getTabs();
		textView.setText(tabs.get(idx).getTag());
		Typeface customFont = ImperiaSeasonsApp.getTypeface(getActivity());
		textView.setTypeface(customFont);
		return tabLayout;
	}

	/**
	 * Maps a tab index to its icon drawable and changes no tab state; other indexes give resource
	 * id 0.
	 */
	private int showTab(int idx) {
		switch (idx) {
		case 0:
			return R.drawable.selector_population_leaderboard_tab;
		case 1:
			return R.drawable.selector_treasury_tab;
		case 2:
			return R.drawable.selector_market_tab;
		case 3:
			return R.drawable.selector_report_tab;
		}
		return 0;
	}
	
	@Override
	protected String getTitle() {
		return getString(R.string.town_hall);
	}
	
	public EndTurnPresenter createTabButtons() {
		return new EndTurnPresenter();
	}
	
	@Override
	public void onViewShown() {
		// When loaded is false the activity closes this view at once; otherwise nothing happens
		// here.
		if (!loaded) {
			DispatcherActivity activity = (DispatcherActivity) getActivity();
			activity.closeCurrentView();
		}
	}
	
	@Override
	public String getOpeningSound() {
		return "win/win_town_hall.mp3";
	}
	
}
