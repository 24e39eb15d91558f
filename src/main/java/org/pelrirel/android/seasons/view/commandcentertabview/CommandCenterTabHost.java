/*
 * Builds a two-tab screen whose first tab shows the command center view and whose second shows the
 * army setup view. The lists and switches here all assume the same tab order and a count of two.
 * Each tab button is inflated with an icon from showTab and a label from getTabs. Selecting a tab
 * disables that tab's button and enables the others. A refresh either closes the screen, when its
 * arguments ask for that, or sets the title with the army level.
 */
package org.pelrirel.android.seasons.view.commandcentertabview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import java.util.ArrayList;

import org.pelrirel.client.model.entities.CommandCenterData;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.controller.ArmyFormationController;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.TabHostView;
import org.pelrirel.android.seasons.view.TabView;

public class CommandCenterTabHost extends TabHostView<b_2,ArmyFormationController> {
	
	/**
	 * Read once from the "building_key" argument on the first tab selection and kept for later
	 * selections.
	 */
	private String buildingKey;
	
	
	@Override
	public BasePresenter createController() {
		return createTabButtons();
	}

	@Override
	protected Fragment createFragment(int position) {
		// Positions other than 0 and 1 return null, so the cases must match getTabCount and the
		// order in getTabs.
		TabView fragment = null;
		switch (position) {
		case 0:
			fragment = new CommandCenterTabView();
			break;
		case 1:
			fragment = new SetArmyTabView();
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	protected ArrayList<TabInfo> getTabs() {
		ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
		tabs.add(new TabInfo(getString(R.string.military_command_center), CommandCenterTabView.class.getName()));
		tabs.add(new TabInfo(getString(R.string.garrison), SetArmyTabView.class.getName()));
		return tabs;
	}

	@Override
	protected int getTabCount() {
		return 2;
	}

	@Override
	protected void onTabSelected(int tabIndex) {
		SessionUtils.getSessionId();
		// On the first selection the arguments Bundle must not be null, because it is read without
		// a check.
		if (buildingKey == null) {
			Bundle args = getArguments();
			buildingKey = args.getString("building_key");
		}
		switch (tabIndex) {
		default:
			break;
		}
	}

	@Override
	protected void updateTabStates(int tabIndex) {
		// The loop index is taken as the tab index. For example, tabIndex 1 leaves child 0 enabled
		// and disables child 1.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			boolean enabledState = (i != tabIndex);
			tabBar.getChildAt(i).setEnabled(enabledState);
		}
		
	}

	@Override
	protected View createTab(int index, LayoutInflater inflater) {
		View tab = inflater.inflate(
				R.layout.fortress_tab_button_layout, null);
		tab.setId(index);
		// A zero width with weight 1 gives each tab an equal share of the bar, so two tabs take
		// half each.
		tab.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		ImageView tabIcon = (ImageView) tab
				.findViewById(R.id.fortress_tab_icon);
		// showTab returns 0 for any index other than 0 or 1.
		tabIcon.setImageResource(showTab(index));
		TextView tabName = (TextView) tab.findViewById(R.id.tab_names);
		// getTabs builds a new list on each call, so each tab costs one list build.
		tabName.setText(getTabs().get(index).getTag());

		tabName.setTypeface(ImperiaSeasonsApp.getTypeface(getActivity()));
		return tab;
	}
	
	private int showTab(int position) {
		int resId = 0;
		switch (position) {
		case 0:
			resId = R.drawable.selector_fortress_defenses_tab;
			break;

		case 1:
			resId = R.drawable.selector_garrison_tab;
			break;

		}
		return resId;
	}
	
	public ArmyFormationController createTabButtons() {

		return new ArmyFormationController();
	}
	
	@Override
	protected void refreshView() {
		Bundle b = getArguments();
		// A missing Bundle or an absent flag both default to a normal refresh.
		if (b != null && b.getBoolean("SHOULD CLOSE VIEW", false)) {
			closeView();
		} else {
			super.refreshView();
			titleView.setText(getTitle());
		}

	}
	
	
	
	@Override
	protected String getTitle() {
		// The base title gets the army level added only for CommandCenterData. For example, level
		// 3 gives the keep string followed by " 3".
		String title = getString(R.string.keep);
		if (buildingData instanceof CommandCenterData) {
			int lvl = ((CommandCenterData) buildingData).getArmyInfo().getLevel();
			title = getString(R.string.keep) + " " + lvl;
		}

		return title;
	}
	
	@Override
	public String getWinSoundPath() {
		return "win/win_keep.mp3";
	}
	

}
