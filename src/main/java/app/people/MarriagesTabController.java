/*
 * Loads the marriages screen's two tabs. Index 0 calls load and index 1 calls loadHistory on a new
 * marriages service. Each result goes to a ServiceCallback built with the tab index.
 */
package app.people;

import app.mvc.controller.ViewBaseController;
import marriages2.MarriagesTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.marriages.MarriagesAsynService;

public final class MarriagesTabController extends ViewBaseController<MarriagesTabsFragment> {

    public MarriagesTabController() {
        super(MarriagesTabsFragment.class);
    }

    @Override
    public void loadTab(int selectedTabIndex) {

        // Any index other than 0 or 1 makes no request, so that tab receives nothing.
        switch (selectedTabIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(MarriagesAsynService.class, new ServiceCallback(selectedTabIndex)).load();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(MarriagesAsynService.class, new ServiceCallback(selectedTabIndex)).loadHistory();
                break;
        }

    }
}
