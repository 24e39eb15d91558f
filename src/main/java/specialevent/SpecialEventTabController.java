/*
 * Loads the data for one tab of HalloweenEventTabsFragment through SpecialEventAsyncService,
 * giving each request a ServiceCallback built with the tab index.
 */
package specialevent;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.events.SpecialEventAsyncService;

import specialevents.ui.HalloweenEventTabsFragment;

public final class SpecialEventTabController extends ViewBaseController<HalloweenEventTabsFragment> {
    public SpecialEventTabController() {
        super(HalloweenEventTabsFragment.class);
    }

    @Override
    public void loadTab(int index) {
        // Tab 0 requests the rules, tab 1 requests the ranking with argument 0, and any other
        // index, such as 3, leaves the tab without a request.
        if (index != 0) {
            if (index == 1) {
                AsyncServiceFactory.createAsyncService(SpecialEventAsyncService.class, new ViewBaseController.ServiceCallback(index)).loadSpecialEventRanking(0);
            }
        } else {
            AsyncServiceFactory.createAsyncService(SpecialEventAsyncService.class, new ViewBaseController.ServiceCallback(index)).loadSpecialEventRules();
        }
    }
}
