/*
 * Loads the festivals tabs screen one tab at a time: each tab index picks a different
 * FestivalsAsyncService call, and the service is built with a ServiceCallback tagged with that
 * same index.
 */
package app.festivals;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.festivals.FestivalsAsyncService;

import app.model.festival.FestivalsTabsFragment;
import app.mvc.controller.ViewBaseController;

public final class FestivalsIndexLoader extends ViewBaseController<FestivalsTabsFragment> {

    public FestivalsIndexLoader() {
        super(FestivalsTabsFragment.class);
    }

    /**
     * A new service and callback are built on every call, so tab results never share a callback
     * instance.
     */
    public final FestivalsAsyncService createFestivalsService(int tab) {
        return AsyncServiceFactory.createAsyncService(FestivalsAsyncService.class, new ServiceCallback(tab));
    }

    @Override
    public final void loadTab(int tab) {
        // Indexes outside 0 to 3 match no case, so nothing is loaded for them.
        switch (tab) {
            case 0:
                createFestivalsService(0).loadSmallInstant(1);
                break;

            case 1:
                createFestivalsService(1).loadSmallGradual(2);
                break;

            case 2:
                createFestivalsService(2).loadBigInstant(1);
                break;

            case 3:
                createFestivalsService(3).loadBigGradual(2);
                break;
        }
    }
}
