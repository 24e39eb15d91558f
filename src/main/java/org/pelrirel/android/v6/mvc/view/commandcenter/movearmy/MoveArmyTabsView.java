/*
 * Hosts the move-army tabs. The controller from createController loads each tab. onResult shows a
 * result directly only when it belongs to the selected tab and passes the rest to the base class.
 * PelriRelV6App.currentType decides whether the holdings, armies and assemble tabs exist alongside
 * the current one. Params can hide the tab bar, or make setParams reload the selected tab before
 * the base class receives them.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.os.Bundle;
import android.view.View;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;
import app.movearmy.MoveArmyTabController;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import ranking2.Refreshable;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;

public class MoveArmyTabsView extends TabHostFragment implements Refreshable {

	/**
	 * Once set true it stays true until params carry the key with false, because updateContent
	 * only overwrites it when the key is present.
	 */
	public boolean isInAllianceHolding;

	/** Each tab loads its own data (current 50088, holdings 6049, armies 50194, assemble 6080). */
	@Override
	public final Controller createController() {
		return new MoveArmyTabController();
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.move_army);
	}

	@Override
	public final void onResult(Serializable result, int tabId) {
		// A result for a tab other than the selected one goes to the base class instead of being
		// shown.
		if (tabId == selectedTab) {
			showData(result);
		} else {
			super.onResult(result, tabId);
		}
	}

	@Override
	public final void onDetached() {
		reload();
	}

	@Override
	public final void onLoaded() {
		// The workaround field may be null, so it is attached only when present, both after
		// loading and after clearing.
		if (androidBug5497Workaround != null) {
			androidBug5497Workaround.attach(this);
		}
		super.onLoaded();
	}

	@Override
	public final void clearContent() {
		super.clearContent();
		if (androidBug5497Workaround != null) {
			androidBug5497Workaround.attach(this);
		}
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		// Without the key the earlier value is kept, so a later bundle lacking it does not bring
		// the tab bar back.
		if (params != null && params.containsKey("is_in_alliance_holding")) {
			isInAllianceHolding = params.getBoolean("is_in_alliance_holding");
		}
		if (isInAllianceHolding) {
			tabBar.setVisibility(View.GONE);
			tabBarContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public final TabAdapter createTabAdapter() {
		ArrayList fragments = new ArrayList<>();
		fragments.add(new MoveArmyFragment());
		// When currentType is 4 only the current tab is built, so the adapter has a single page.
		if (PelriRelV6App.currentType != 4) {
			fragments.add(new MoveArmyHoldingsView());
			MoveArmyArmiesView moveArmyArmiesView = new MoveArmyArmiesView();
			// The armies tab gets this view as its loader.
			moveArmyArmiesView.loader = this;
			fragments.add(moveArmyArmiesView);
			fragments.add(new MoveArmyAssembleView());
		}
		return new TabAdapter(fragments) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> fr) {
				String title;
				// Titles are chosen by fragment type; anything not matched gets the assemble
				// label.
				if (fr instanceof MoveArmyFragment) {
					title = getLabel(R.string.move_army_current);
				} else if (fr instanceof MoveArmyHoldingsView) {
					title = getLabel(R.string.move_army_holdings);
				} else if (fr instanceof MoveArmyArmiesView) {
					title = getLabel(R.string.move_army_armies);
				} else {
					title = getLabel(R.string.army_move_assemble_tab);
				}
				return createTabButton(title);
			}
		};
	}

	@Override
	public final void setParams(Bundle params) {
		if (params != null) {
			// The flag is removed before super.setParams, so passing the same bundle again does
			// not reload a second time. The controller must be a ViewBaseController for the cast
			// to succeed.
			if (params.getBoolean("refresh_current_tab", false)) {
				disableRootView();
				disableLayout();
				params.remove("refresh_current_tab");
				((ViewBaseController) controller).loadTab(selectedTab);
			}
		}
		super.setParams(params);
	}
}
