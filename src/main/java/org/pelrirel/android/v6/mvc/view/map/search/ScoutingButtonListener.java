/*
 * Starts one of five scouting searches from the scouting tab's buttons. Each button pairs a fixed
 * option code with its own service call and result callback, and every call uses filter 8 and
 * first argument 3. Before the search starts, the tab's pendingRefresh is set so its next
 * clearContent can ask the host to reload the tab.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabScoutingService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.callbacks.MapSearchFilterEnemyCallback;
import app.callbacks.MapSearchPlayersController;
import app.callbacks.MapSearchFilterListCallback;
import app.callbacks.MapSearchFilterCallback2;
import app.callbacks.MapSearchFilterPlainCallback;
import app.callbacks.MapSearchFilterHeroCallback;
import app.mvc.controller.BaseController;

public final class ScoutingButtonListener extends AbstractView<MapSearchTabScoutingEntity,
		MapSearchPlayersController>.SafeClickListener {
	public final ScoutingTabFragment scoutingTab;

	public ScoutingButtonListener(ScoutingTabFragment scoutingTab) {
		// Binds this inner SafeClickListener to the scouting tab as its enclosing instance.
		scoutingTab.super();
		this.scoutingTab = scoutingTab;
	}

	@Override
	public final void onClickAction(View view) {
		ScoutingTabFragment tab = scoutingTab;
		// Set before the request so the flag is already in place when results arrive; clearContent
		// reads it.
		tab.pendingRefresh = true;

		SearchParams params = new SearchParams();
		// Filter 8 is shared by all five buttons; only the option code 14–18 and the service
		// method differ.
		params.filter = 8;

		if (view.getId() == R.id.bSpecialResources) {
			params.option = 14;
			// Every controller getter returns the same controller field of the tab; its listener
			// receives the results through the chosen callback.
			BaseController controller = (MapSearchPlayersController)
					ScoutingTabFragment.getSpecialResourcesController(tab);
			AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
					new MapSearchFilterPlainCallback(controller.listener))
					.loadSpecialResources(3, params);
		} else if (view.getId() == R.id.bSearchRallyPoints) {
			params.option = 15;
			BaseController controller = (MapSearchPlayersController)
					ScoutingTabFragment.getRallyPointsController(tab);
			AsyncServiceFactory.createAsyncService(MapSearchTabScoutingService.class,
					new MapSearchFilterCallback2(controller.listener))
					.loadRallyPointEnemy(3, params);
		} else if (view.getId() == R.id.bSearchColonies) {
			params.option = 16;
			BaseController controller = (MapSearchPlayersController)
					ScoutingTabFragment.getColoniesController(tab);
			AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
					new MapSearchFilterEnemyCallback(controller.listener))
					.loadColonies(3, params);
		} else if (view.getId() == R.id.bSearchMilitaryPosts) {
			params.option = 17;
			BaseController controller = (MapSearchPlayersController)
					ScoutingTabFragment.getMilitaryPostsController(tab);
			AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
					new MapSearchFilterListCallback(controller.listener))
					.loadMilitaryPosts(3, params);
		} else if (view.getId() == R.id.bSearchTradePosts) {
			params.option = 18;
			BaseController controller = (MapSearchPlayersController)
					ScoutingTabFragment.getTradePostsController(tab);
			AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
					new MapSearchFilterHeroCallback(controller.listener))
					.loadTradePosts(3, params);
		}
	}
}
