/*
 * Controller for WarsTabsFragment that loads a tab's data by starting an AllianceWarsAsyncService.
 * The service's callback is tagged with the tab index.
 */
package app.service.callback;

import app.mvc.controller.ViewBaseController;
import app.wars.WarsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.AllianceWarsAsyncService;

public final class AllianceWarsLoader extends ViewBaseController<WarsTabsFragment> {
    public AllianceWarsLoader() {
        super(WarsTabsFragment.class);
    }

    @Override
    public final void loadTab(int tabIndex) {
        // Only indices 0 and 1 start a load, and any other index does nothing. Both branches start
        // the same service and differ only in the index passed to ServiceCallback.
        switch (tabIndex) {
            case 1:
                AsyncServiceFactory.createAsyncService(AllianceWarsAsyncService.class, new ViewBaseController.ServiceCallback(1)).load();
                break;
            case 0:
                AsyncServiceFactory.createAsyncService(AllianceWarsAsyncService.class, new ViewBaseController.ServiceCallback(0)).load();
                break;
        }
    }
}
