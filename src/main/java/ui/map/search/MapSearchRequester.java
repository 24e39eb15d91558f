/*
 * Controller that starts a player search by name and an independent search by city and params.
 * Both go through MapSearchOtherAsyncService, with a callback holding this requester and its
 * listener, so results come back through the requester's updateListener.
 */
package ui.map.search;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

public final class MapSearchRequester extends BaseController {

	public final void searchPlayers(String name) {
		AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class, new PlayersSearchCallback(this, listener))
				.mapSearchPlayersView(name);
	}

	/**
	 * cityId and the params array are passed to the service unchanged.
	 */
	public final void searchIndependent2(int cityId, SearchParams[] params) {
		AsyncServiceFactory
				.createAsyncService(MapSearchOtherAsyncService.class, new IndependentSearchCallback(this, listener))
				.searchIndependent(cityId, params);
	}

}
