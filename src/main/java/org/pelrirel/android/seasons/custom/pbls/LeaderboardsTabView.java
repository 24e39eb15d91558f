/*
 * Hosts the leaderboard tabs: four ranking categories that each show a ShowCustomLeaderboards
 * list, plus one member view. Selecting a tab sets the presenter's sort field and blocks further
 * tab changes until the child list calls setAllowTabChange(true) from its onReady. The host caches
 * its LeaderboardResponse model for children that lack one. onShow turns an
 * is_open_from_leaderboards argument into a leaderboard_request_update flag plus a tab selection,
 * which the child list then reads to reload.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;

import org.pelrirel.data.model.entities.LeaderboardResponse;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.view.TabHostView;
import org.pelrirel.android.seasons.view.TabView;

public class LeaderboardsTabView extends TabHostView {

	/**
	 * While false, the tabs are disabled and onResumeView skips the base resume; onTabSelected
	 * clears it and the child list sets it back.
	 */
	private boolean allowTabChange = true;

	private OnRefreshListener refreshListener;

	private Bundle tabArguments;

	/**
	 * Filled from the model in onReady and handed out by createTabButtons to a child list whose
	 * own model is not a LeaderboardResponse.
	 */
	private LeaderboardResponse leaderboardData;

	@Override
	public BasePresenter createPresenter() {
		return createController();
	}

	@Override
	protected void onReady() {
		super.onReady();
		if (model instanceof LeaderboardResponse) {
			leaderboardData = (LeaderboardResponse) model;
		}
	}

	@Override
	protected Fragment createFragment(int position) {
		// Positions 0 to 3 share the list class, because the category comes from the presenter's
		// sort field, not from the fragment; other positions return null.
		TabView tabView = null;
		switch (position) {
		case 0:
		case 1:
		case 2:
		case 3:
			ShowCustomLeaderboards showCustomLeaderboards = new ShowCustomLeaderboards();
			tabView = showCustomLeaderboards;
			break;
		case 4:
			LeaderboardsMemberView leaderboardsMemberView = new LeaderboardsMemberView();
			tabView = leaderboardsMemberView;
			break;
		default:
			break;
		}
		return tabView;

	}

	@Override
	protected ArrayList<TabHostView<b_2, LeaderboardPresenter>.TabInfo> getTabs() {
		ArrayList<TabHostView<b_2, LeaderboardPresenter>.TabInfo> tabs = new ArrayList<>();
		tabs.add(new TabInfo(getString(R.string.points),
				ShowCustomLeaderboards.class.getName()));
		tabs.add(new TabInfo(getString(R.string.population),
				ShowCustomLeaderboards.class.getName()));
		tabs.add(new TabInfo(getString(R.string.military),
				ShowCustomLeaderboards.class.getName()));
		tabs.add(new TabInfo(getString(R.string.alliance),
				ShowCustomLeaderboards.class.getName()));
		// The fifth tab has no label text.
		tabs.add(new TabInfo(null, LeaderboardsMemberView.class.getName()));
		return tabs;
	}

	@Override
	protected void onTabClicked(View tab) {
		// The sound plays here and the tab is tagged under sound_tag_id before the base click
		// runs; inSubFragment is cleared so handleBack leaves the host instead of popping.
		pendingTab = tab.getId();
		playSound("buttons/tab_change_b_1.mp3");
		tab.setTag(R.id.sound_tag_id, Boolean.valueOf(true));
		super.onClick(tab);
		inSubFragment = false;
		onTabSelected(pendingTab);
	}

	@Override
	protected int getTabCount() {
		return 4;
	}

	@Override
	protected void onTabSelected(int position) {
		// A selection made while a change is still pending is ignored. Example: tapping Population
		// sets the sort field to population and disables the tabs until the new list is ready.
		if (allowTabChange) {
			setAllowTabChange(false);
			if (getArguments() != null) {
				tabArguments = getArguments();
			} else {
				tabArguments = new Bundle();
			}
			switch (position) {
			case 0:
				((LeaderboardPresenter) presenter).setSortField("prosperity");
				break;
			case 1:
				((LeaderboardPresenter) presenter).setSortField("population");
				break;
			case 2:
				((LeaderboardPresenter) presenter).setSortField("militaryScore");
				break;
			case 3:
				((LeaderboardPresenter) presenter).setSortField("alliance");
				break;
			default:
				break;
			}

		}

	}

	@Override
	protected void updateTabStates(int position) {
		// The selected tab is the disabled one. Example: position 2 disables child 2 and enables
		// children 0, 1 and 3.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			boolean enabled = i != position;
			tabBar.getChildAt(i).setEnabled(enabled);
		}
	}

	@Override
	protected View createTab(int position, LayoutInflater inflater) {
		View view = inflater.inflate(
				R.layout.fortress_tab_button_layout, null);
		// Zero width with weight 1 gives every tab button an equal share of the bar.
		view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
				1.0f));
		ImageView icon = (ImageView) view.findViewById(R.id.fortress_tab_icon);
		icon.setImageResource(getTabIcon(position));
		TextView tabNames = (TextView) view.findViewById(R.id.tab_names);
		tabNames.setText(((TabInfo) getTabs().get(position)).getTag());
		tabNames.setTypeface(ImperiaSeasonsApp.getTypeface(getHostActivity()));
		return view;
	}

	@Override
	public void onTabChanged(boolean firstLoad, String tabId,
			boolean requestUpdate) {
		super.onTabChanged(firstLoad, tabId, requestUpdate);
		// The listener is told to refresh only when the change asks for an update.
		if (refreshListener != null && requestUpdate) {
			refreshListener.onRefresh();
		}
	}

	private int getTabIcon(int position) {
		switch (position) {
		case 0:
			return R.drawable.selector_prosperity_tab;
		case 1:
			return R.drawable.selector_population_leaderboard_tab;
		case 2:
		// Alliance reuses the military icon; positions without a case return 0.
		case 3:
			return R.drawable.selector_military_message_tab;
		default:
			break;
		}
		return 0;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.leaderboards);
	}

	@Override
	protected void onResumeView() {
		if (allowTabChange) {
			super.onResumeView();
		}
	}

	public void setAllowTabChange(boolean allow) {
		allowTabChange = allow;
		if (allowTabChange) {
			enableTabs();
		} else {
			disableTabs();
		}
	}

	@Override
	public void handleBack() {
		// While a sub-fragment is open, back pops it instead of leaving the host.
		if (inSubFragment) {
			popFragment();
		} else {
			super.handleBack();
		}
	}

	@Override
	protected void onBackPressed() {
		/* INFO: super call will not execute. */
		handleBack();
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public LeaderboardPresenter createController() {
		return new LeaderboardPresenter();
	}

	@Override
	protected boolean keepStateOnBack() {
		return true;
	}

	public void setRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	public void onShow(boolean firstLoad, Bundle arguments) {
		super.onShow(firstLoad, arguments);
		// The flag comes from the list's go_to_google click and is swapped for
		// leaderboard_request_update so the list reloads once. The tab key falls back to the
		// static ShowCustomLeaderboards.selectedTabId; for example, militaryScore maps to position
		// 2.
		if (arguments.containsKey("is_open_from_leaderboards")) {
			arguments.remove("is_open_from_leaderboards");
			arguments.putBoolean("leaderboard_request_update", true);
			String tabKey = arguments.getString("leaderboard_tab_id"
					, ShowCustomLeaderboards.selectedTabId);
			int position = getTabIndex(tabKey);
			selectedTab = position;
			onTabSelected(position);
			updateTabStates(position);
		}
	}

	public int getTabIndex(String id) {
		// Unknown ids fall back to position 0, the prosperity tab.
		int position = 0;
		switch (id) {
		case "prosperity":
			position = 0;
			break;
		case "population":
			position = 1;
			break;
		case "militaryScore":
			position = 2;
			break;
		case "alliance":
			position = 3;
			break;
		default:
			break;
		}
		return position;
	}

	/**
	 * Returns the response cached in onReady, which is null until a LeaderboardResponse model has
	 * arrived.
	 */
	public LeaderboardResponse createTabButtons() {
		return leaderboardData;
	}
}
