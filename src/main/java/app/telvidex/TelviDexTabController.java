package app.telvidex;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexArmiesAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexDetailsAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexHoldingsAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexTabsView;

/**
 * Controller for the move-army tabs view that loads data for a tab when that tab is chosen.
 */
public final class TelviDexTabController extends ViewBaseController<TelviDexTabsView> {
    public TelviDexTabController() {
        super(TelviDexTabsView.class);
    }

    /**
     * Positions run 0 to 3: current, holdings, armies, details. Each ServiceCallback gets the same
     * index so its result goes back to that tab.
     */
    @Override
    public final void loadTab(int position) {
        switch (position) {
            case 0:
                AsyncServiceFactory.createAsyncService(TelviDexCurrentAsyncService.class, new ServiceCallback(0)).loadCurrent();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(TelviDexHoldingsAsyncService.class, new ServiceCallback(1)).loadHoldings();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(TelviDexArmiesAsyncService.class, new ServiceCallback(2)).loadArmies();
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(TelviDexDetailsAsyncService.class, new ServiceCallback(3)).loadArmyDetails();
                break;
            // Any other position is ignored and no request is sent.
            default:
                break;
        }
    }
}
