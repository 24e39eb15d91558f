/*
 * Loads the data for one treasury tab by creating a TreasuryAsyncService through
 * AsyncServiceFactory, with a ServiceCallback tagged by the tab index so the result can be matched
 * back to its tab.
 */
package app.alliance.treasury2;

import app.mvc.controller.ViewBaseController;

import alliancetreasury.TreasuryFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.TreasuryAsyncService;

public final class TreasuryLoader extends ViewBaseController<TreasuryFragment> {

    public TreasuryLoader() {
        super(TreasuryFragment.class);
    }

    @Override
    public void loadTab(int currentTab) {
        TreasuryAsyncService service;
        // Tab 0 loads the donate data and tab 1 loads all donations; any other index starts no
        // service and does nothing.
        switch (currentTab) {
        case 0:
            service = AsyncServiceFactory.createAsyncService(TreasuryAsyncService.class, new ServiceCallback(0));
            service.loadDonate();
            break;
        case 1:
            service = AsyncServiceFactory.createAsyncService(TreasuryAsyncService.class, new ServiceCallback(1));
            service.loadAllDonations();
            break;
        }
    }
}
