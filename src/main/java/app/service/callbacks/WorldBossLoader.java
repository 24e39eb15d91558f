/*
 * Loads data for the tabs of WorldBossFragment: each loadTab call creates a new
 * WorldBossAsyncService with a ServiceCallback built from the tab number and starts at most one
 * request, either an active boss load or a "my" rank load.
 */
package app.service.callbacks;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

import app.greatpeople.select.WorldBossFragment;
import app.mvc.controller.ViewBaseController;

public final class WorldBossLoader extends ViewBaseController<WorldBossFragment> {
    public WorldBossLoader() {
        super(WorldBossFragment.class);
    }

    /**
     * Tab 0 and tab 3 load the active boss, tabs 1 and 2 load "my" rank with 2 or 3, and any other
     * value loads nothing.
     */
    @Override
    public final void loadTab(int tab) {
        // Tab 0 skips this block and tab 3 passes through every branch, so both reach the shared
        // active-boss load below.
        if (tab != 0) {
            if (tab == 1) {
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                        new ServiceCallback(tab)).loadMyRank(2, "my");
                return;
            } else if (tab == 2) {
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                        new ServiceCallback(tab)).loadMyRank(3, "my");
                return;
            } else if (tab != 3) {
                return;
            }
        }

        AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                new ServiceCallback(tab)).loadActiveWorldBoss(1, 0);
    }
}
