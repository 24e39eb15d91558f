/*
 * Loads the data for one tab of EspionageTabsFragment. Tab 0 is the espionage tab or its log
 * depending on showLog, tab 1 is counter-espionage, and tab 2 is scouting.
 */
package app.commandcenter2;

import app.espionage.EspionageTabsFragment;
import app.mvc.controller.ViewBaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;

public final class EspionageTabController extends ViewBaseController<EspionageTabsFragment> {
    /**
     * Read only when tab 0 is loaded, so set it before calling loadTab(0).
     */
    public boolean showLog;

    public EspionageTabController() {
        super(EspionageTabsFragment.class);
    }

    @Override
    public final void loadTab(int tabId) {
        // Any tab id other than 0, 1 or 2 makes no request. Each request gets a ServiceCallback
        // constructed with its own tab id.
        if (tabId != 0) {
            if (tabId != 1) {
                if (tabId == 2) {
                    AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                            new ServiceCallback(2)).loadScoutingTab();
                }
            } else {
                AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                        new ServiceCallback(1)).loadCounterEspionageTab();
            }
        } else {
            EspionageTabAsyncService asyncService = AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class, new ServiceCallback(0));
            if (showLog) {
                asyncService.loadEspionageLog(true);
            } else {
                asyncService.loadEspionageTab(0);
            }
        }
    }
}
