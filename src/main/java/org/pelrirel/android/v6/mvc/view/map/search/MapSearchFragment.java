/*
 * Hosts three map-search tabs: details, my alliance and scouting. It also shows or hides the
 * alliance and scouting tab headers according to flags in whichever entity arrives. The scouting
 * tab reports back through ScoutingTabListener. onReportsReady reloads tab 2 and sets
 * pendingScoutingRefresh, and the next onResult for tab 2 then calls updateContent and clears that
 * flag. onRefreshTab reloads tab 2 only while this fragment is added and visible.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import ui.map.search.MapSearchTabsController;
import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;

@ControllerForked(MapSearchTabsController.class)
@ViewForked(app.mapsearch.MapSearchFragment.class)
public class MapSearchFragment extends TabHostFragment implements
		ScoutingTabFragment.ScoutingTabListener {
	/**
	 * Set by onReportsReady and consumed by the first tab-2 result that follows, so updateContent
	 * runs once per reports-ready signal.
	 */
	public boolean pendingScoutingRefresh;

	/** Its three tabs load through app.callbacks.MapSearchTabsController (details, my alliance, scouting). */
	@Override
	public final Controller createController() {
		return new app.callbacks.MapSearchTabsController();
	}

	@Override
	public final void showData(Serializable entity) {
		// Every entity shown here also updates tab-header visibility.
		super.showData(entity);
		updateTabVisibility(entity);
	}

	/**
	 * Indices follow the tab order built in createTabAdapter: 1 is my alliance and 2 is scouting.
	 * Hidden headers use GONE, so they take no space in the bar.
	 */
	public final void setTabVisible(int getTabIndex, boolean visible) {
		View tabHeader = tabBar.getChildAt(getTabIndex);
		if (visible) {
			tabHeader.setVisibility(View.VISIBLE);
		} else {
			tabHeader.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onRefreshTab() {
		if (isAdded() && isVisible()) {
			((ViewBaseController) controller).loadTab(2);
		}
	}

	/**
	 * A null entity or an unknown type leaves visibility as it is. Each entity type updates only
	 * the other tabs: details sets both 1 and 2, my alliance sets 2, and scouting sets 1.
	 */
	public final void updateTabVisibility(Serializable e) {
		if (e == null) {
			return;
		}

		if (e instanceof MapSearchTabDetailsEntity) {
			MapSearchTabDetailsEntity entity = (MapSearchTabDetailsEntity) e;
			setTabVisible(1, entity.isHasAlliance());
			setTabVisible(2, entity.isHasScouting());
		}
		if (e instanceof MapSearchTabMyAllianceEntity) {
			MapSearchTabMyAllianceEntity entity = (MapSearchTabMyAllianceEntity) e;
			setTabVisible(2, entity.isHasScouting());
		}
		if (e instanceof MapSearchTabScoutingEntity) {
			MapSearchTabScoutingEntity entity = (MapSearchTabScoutingEntity) e;
			setTabVisible(1, entity.isHasAlliance());
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.map_search);
	}

	@Override
	public final void onResult(Serializable entity, int tabID) {
		updateTabVisibility(entity);
		super.onResult(entity, tabID);
		if (tabID == 2 && pendingScoutingRefresh) {
			updateContent();
			pendingScoutingRefresh = false;
		}
	}

	@Override
	public final TabAdapter createTabAdapter() {
		// The order of this list fixes the tab indices used by loadTab(2) and setTabVisible.
		List<BaseFragment<? extends Serializable, ? extends Controller>>
				tabs = new ArrayList<>(3);
		tabs.add(new MapSearchDetailsFragment());
		tabs.add(new MyAllianceSearchView());
		ScoutingTabFragment scoutingTabFragment = new ScoutingTabFragment();
		// Registers this fragment so the scouting tab can call onRefreshTab and onReportsReady
		// back on it.
		scoutingTabFragment.listener = this;
		tabs.add(scoutingTabFragment);

		return new TabAdapter(tabs) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> content) {
				// The label is chosen by the content's runtime type; the three types added above
				// each match exactly one branch.
				String tabText = null;
				if (content instanceof MapSearchDetailsFragment) {
					tabText = getLabel(R.string.map_search_tab_details);
				}
				if (content instanceof MyAllianceSearchView) {
					tabText = getLabel(R.string.map_search_tab_my_alliance);
				}
				if (content instanceof ScoutingTabFragment) {
					tabText = getLabel(R.string.map_search_tab_scouting);
				}
				return createTabButton(tabText);
			}
		};
	}

	@Override
	public final void onReportsReady() {
		((ViewBaseController) controller).loadTab(2);
		pendingScoutingRefresh = true;
	}
}
