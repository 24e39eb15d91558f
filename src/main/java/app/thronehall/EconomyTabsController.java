/*
 * Tab controller for ThroneHallEconomyStatisticsFragment: each tab position selects which async
 * economy service loads that tab's data. The result goes to a ViewBaseController.ServiceCallback
 * built with the same position as the requested tab.
 */
package app.thronehall;

import app.mvc.controller.ViewBaseController;
import app.throne3.ThroneHallEconomyStatisticsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.thronehall.economy.ThroneHallEconomyCurrentHoldingAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.economy.ThroneHallEconomyWholeEmpireAsyncService;

public final class EconomyTabsController extends ViewBaseController<ThroneHallEconomyStatisticsFragment> {
    /**
     * Tab positions: 0 is the current holding and 1 is the whole empire.
     */
    static private final int CURRENT_HOLDING = 0;
    static private final int WHOLE_EMPIRE = 1;

    public EconomyTabsController() {
        super(ThroneHallEconomyStatisticsFragment.class);
    }


    @Override
    public void loadTab(int position) {
        // Positions other than 0 and 1 match no case, so no service is created and nothing loads.
        // Each valid call builds its own service and callback.
        switch (position) {
            case CURRENT_HOLDING:
                ThroneHallEconomyCurrentHoldingAsyncService service =
                        AsyncServiceFactory.createAsyncService(ThroneHallEconomyCurrentHoldingAsyncService.class,
                                new ViewBaseController.ServiceCallback(position));
                service.load();
                break;
            case WHOLE_EMPIRE:
                ThroneHallEconomyWholeEmpireAsyncService service2 =
                        AsyncServiceFactory.createAsyncService(ThroneHallEconomyWholeEmpireAsyncService.class,
                                new ViewBaseController.ServiceCallback(position));
                service2.load();
                break;
        }
    }
}
