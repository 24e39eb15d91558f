/*
 * Starts the load for one imperial road tab, each tab backed by its own async service, created
 * through AsyncServiceFactory, and a ServiceCallback tagged with the tab index.
 */
package app.imperialroad;

import app.mvc.controller.ViewBaseController;

import imperialroad.ui.ImperialRoadPagerFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.ImperialRoadAsyncService;
import org.pelrirel.android.v6.mvc.service.commerce.RoadItinerariesAsyncService;

public final class ImperialRoadLoader extends ViewBaseController<ImperialRoadPagerFragment> {

    /**
     * Road to load on tab 0; set it before calling loadTab(0), otherwise the default 0 is sent.
     */
    public int roadId;

    public ImperialRoadLoader() {
        super(ImperialRoadPagerFragment.class);
    }

    @Override
    public void loadTab(int currentTab) {
        // Any tab index other than 0 or 1 starts nothing.
        switch (currentTab) {
        case 0:
            AsyncServiceFactory.createAsyncService(ImperialRoadAsyncService.class, new ServiceCallback(0)).load(roadId);
            break;
        case 1:
            AsyncServiceFactory.createAsyncService(RoadItinerariesAsyncService.class, new ServiceCallback(1)).loadCommercialItinerary();
            break;
        }
    }
}
