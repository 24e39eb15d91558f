/*
 * Loads the data for a map search tab chosen by index. Each request carries a ServiceCallback
 * built with the same index, so its result can be matched to the tab that asked for it.
 */
package ui.map.search;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabDetailsService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabMyAllianceService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabScoutingService;

public final class MapSearchTabsController extends ViewBaseController<org.pelrirel.android.v6.mvc.view.map.search.MapSearchFragment> {

	/**
	 * Ties this controller to the MapSearchFragment view class.
	 */
	public MapSearchTabsController() {
		super(org.pelrirel.android.v6.mvc.view.map.search.MapSearchFragment.class);
	}

	@Override
	public final void loadTab(int index) {
		// Tabs 0 and 1 use the same details call, with true for tab 0 and false for tab 1. Tab 2
		// loads own-alliance data and tab 3 loads scouting data. Any other index starts no
		// request.
		switch (index) {
		case 0:
			AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class,
					new ViewBaseController.ServiceCallback(index)).mapSearchDetails(true);
			break;
		case 1:
			AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class,
					new ViewBaseController.ServiceCallback(index)).mapSearchDetails(false);
			break;
		case 2:
			AsyncServiceFactory.createAsyncService(MapSearchTabMyAllianceService.class,
					new ViewBaseController.ServiceCallback(index)).myAlliance();
			break;
		case 3:
			AsyncServiceFactory.createAsyncService(MapSearchTabScoutingService.class,
					new ViewBaseController.ServiceCallback(index)).mapScouting();
			break;
		}
	}

}
