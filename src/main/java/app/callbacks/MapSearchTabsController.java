/*
 * Loads the data for one map search tab. loadTab picks a service by tab position and starts its
 * request with a ViewBaseController.ServiceCallback built from that same position. The controller
 * is bound to the org.pelrirel MapSearchFragment view, while the annotation names
 * app.mapsearch.MapSearchFragment.
 */
package app.callbacks;

import app.mapsearch.MapSearchFragment;
import app.mvc.controller.ViewBaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabDetailsService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabMyAllianceService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabScoutingService;

@ViewForked(MapSearchFragment.class)
public class MapSearchTabsController extends ViewBaseController<org.pelrirel.android.v6.mvc.view.map.search.MapSearchFragment> {

    public MapSearchTabsController() {
        super(org.pelrirel.android.v6.mvc.view.map.search.MapSearchFragment.class);
    }

    @Override
    public void loadTab(int pos) {
        switch (pos) {
            case 0:
                AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class, new ViewBaseController.ServiceCallback(pos)).mapSearchDetails(false);
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(MapSearchTabMyAllianceService.class, new ViewBaseController.ServiceCallback(pos)).myAlliance();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(MapSearchTabScoutingService.class, new ViewBaseController.ServiceCallback(pos)).mapScouting();
                break;
            // Positions other than 0, 1 and 2 start no request.
            default:
                break;
        }
    }
}
