package app.pelvetor;

import app.mvc.controller.ViewBaseController;
import app.throne3.PelveTorEconomyStatisticsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.pelvetor.economy.PelveTorEconomyCurrentHoldingAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.economy.PelveTorEconomyWholeEmpireAsyncService;

/**
 * Loads one economy statistics tab at a time; each position has its own service.
 */
public final class EconomyTabsController extends ViewBaseController<PelveTorEconomyStatisticsFragment> {
    /**
     * Tab positions must match the tab order in PelveTorEconomyStatisticsFragment.
     */
    static private final int CURRENT_HOLDING = 0;
    static private final int WHOLE_EMPIRE = 1;

    public EconomyTabsController() {
        super(PelveTorEconomyStatisticsFragment.class);
    }


    @Override
    public void loadTab(int position) {
        // Any position other than 0 or 1 loads nothing and returns no result.
        switch (position) {
            case CURRENT_HOLDING:
                PelveTorEconomyCurrentHoldingAsyncService service =
                        AsyncServiceFactory.createAsyncService(PelveTorEconomyCurrentHoldingAsyncService.class,
                                new ViewBaseController.ServiceCallback(position));
                service.load();
                break;
            case WHOLE_EMPIRE:
                PelveTorEconomyWholeEmpireAsyncService service2 =
                        AsyncServiceFactory.createAsyncService(PelveTorEconomyWholeEmpireAsyncService.class,
                                new ViewBaseController.ServiceCallback(position));
                service2.load();
                break;
        }
    }
}
