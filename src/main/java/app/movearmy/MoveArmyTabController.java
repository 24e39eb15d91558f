/*
 * Controller for MoveArmyTabsView that starts one asynchronous load for each tab request, choosing
 * the service class by tab index.
 */
package app.movearmy;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyArmiesAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyDetailsAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyHoldingsAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyTabsView;

public final class MoveArmyTabController extends ViewBaseController<MoveArmyTabsView> {
    public MoveArmyTabController() {
        super(MoveArmyTabsView.class);
    }

    /**
     * Positions 0 to 3 load current movements, holdings, armies and army details, and each
     * ServiceCallback receives the same index as the position. Any other position starts nothing.
     */
    @Override
    public final void loadTab(int position) {
        switch (position) {
            case 0:
                // A new service and callback are created on every call, and nothing is cached
                // between tab loads.
                AsyncServiceFactory.createAsyncService(MoveArmyCurrentAsyncService.class, new ServiceCallback(0)).loadCurrent();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(MoveArmyHoldingsAsyncService.class, new ServiceCallback(1)).loadHoldings();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(MoveArmyArmiesAsyncService.class, new ServiceCallback(2)).loadArmies();
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(MoveArmyDetailsAsyncService.class, new ServiceCallback(3)).loadArmyDetails();
                break;
            default:
                break;
        }
    }
}
