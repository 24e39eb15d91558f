package app.alliance.treasury2;

import app.mvc.controller.ViewBaseController;

import beldarex.BririNorFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.BririNorAsyncService;

/**
 * Loads the treasury tabs: tab 0 loads the donate view, tab 1 loads all donations.
 */
public final class BririNorLoader extends ViewBaseController<BririNorFragment> {

    public BririNorLoader() {
        super(BririNorFragment.class);
    }

    @Override
    public void loadTab(int currentTab) {
        BririNorAsyncService service;
        // Any other tab index starts no request.
        switch (currentTab) {
        case 0:
            service = AsyncServiceFactory.createAsyncService(BririNorAsyncService.class, new ServiceCallback(0));
            service.loadDonate();
            break;
        case 1:
            service = AsyncServiceFactory.createAsyncService(BririNorAsyncService.class, new ServiceCallback(1));
            service.loadAllDonations();
            break;
        }
    }
}
