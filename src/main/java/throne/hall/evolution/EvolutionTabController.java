/*
 * Loads the evolution data for a tab by turning the tab index into a category name for the
 * evolution service. The results go through a ServiceCallback that knows which tab was asked for.
 */
package throne.hall.evolution;

import app.mvc.controller.ViewBaseController;
import app.throne.evolution.EvolutionScreen;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.thronehall.evolution.ThroneHallEvolutionAsyncService;

public final class EvolutionTabController extends ViewBaseController<EvolutionScreen> {
    public EvolutionTabController() {
        super(EvolutionScreen.class);
    }

    @Override
    public final void loadTab(int tab) {
        // The index maps 0 to "economic", 1 to "military", 2 to "trade" and 3 to "other". Any
        // other index passes null to load.
        AsyncServiceFactory.createAsyncService(ThroneHallEvolutionAsyncService.class, new ViewBaseController.ServiceCallback(tab)).load(tab != 0 ? tab != 1 ? tab != 2 ? tab != 3 ? null : "other" : "trade" : "military" : "economic");
    }
}
