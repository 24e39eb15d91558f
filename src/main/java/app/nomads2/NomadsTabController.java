/*
 * Drives the nomad invasion screen's three sections: rules, rewards and schedule. loadSection
 * makes a fresh service call whose dedicated callback navigates to NomadInvasionFragment with the
 * data. loadTab makes the same three loads but reports through a ServiceCallback built with the
 * tab index. Indices outside 0 to 2 make no request in either method.
 */
package app.nomads2;

import app.mvc.controller.ViewBaseController;
import app.nomads.NomadInvasionFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

public final class NomadsTabController extends ViewBaseController<NomadInvasionFragment> {

    public NomadsTabController() {
        super(NomadInvasionFragment.class);
    }

    /**
     * Index 0 loads rules, 1 rewards and 2 schedule. For example, loadSection(1) ends with
     * NomadsRewardsCallback navigating with the rewards data.
     */
    public void loadSection(int index) {
        switch (index) {
            case 0:
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new NomadsRulesCallback(listener)).loadNomadsRules();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new NomadsRewardsCallback(listener)).loadNomadsRewards();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new NomadsScheduleCallback(listener)).loadNomadsSchedule();
        }

    }

    @Override
    public void loadTab(int selectedTabIndex) {
        // Same index-to-load mapping as loadSection, but the index is also given to
        // ServiceCallback.
        switch (selectedTabIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new ServiceCallback(selectedTabIndex)).loadNomadsRules();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new ServiceCallback(selectedTabIndex)).loadNomadsRewards();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new ServiceCallback(selectedTabIndex)).loadNomadsSchedule();
        }

    }
}
