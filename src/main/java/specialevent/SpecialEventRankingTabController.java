/*
 * Loads the data for one tab of WinterEventTabsFragment through SpecialEventAsyncService, tagging
 * each request with a ServiceCallback that carries the tab index.
 */
package specialevent;

import app.mvc.controller.ViewBaseController;

import specialevents.ui.WinterEventTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.events.SpecialEventAsyncService;

public final class SpecialEventRankingTabController extends ViewBaseController<WinterEventTabsFragment> {
    public SpecialEventRankingTabController() {
        super(WinterEventTabsFragment.class);
    }

    @Override
    public void loadTab(int index) {
        // Index 0 loads the rules, index 1 loads the ranking with argument 0, and any other index
        // starts no request; for example loadTab(2) does nothing.
        if (index != 0) {
            if (index == 1) {
                AsyncServiceFactory.createAsyncService(SpecialEventAsyncService.class, new ViewBaseController.ServiceCallback(index)).loadSpecialEventRanking(0);
            }
        } else {
            AsyncServiceFactory.createAsyncService(SpecialEventAsyncService.class, new ViewBaseController.ServiceCallback(index)).loadSpecialEventRules();
        }
    }
}
