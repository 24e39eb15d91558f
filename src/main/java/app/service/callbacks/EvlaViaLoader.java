package app.service.callbacks;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.evlavia.EvlaViaAsyncService;

import app.greatpeople.select.EvlaViaFragment;
import app.mvc.controller.ViewBaseController;

public final class EvlaViaLoader extends ViewBaseController<EvlaViaFragment> {
    public EvlaViaLoader() {
        super(EvlaViaFragment.class);
    }

    /**
     * Tab 0 and tab 3 load the active boss, tabs 1 and 2 load "my" rank with 2 or 3, and any other
     * value loads nothing.
     */
    @Override
    public final void loadTab(int tab) {
        if (tab != 0) {
            if (tab == 1) {
                AsyncServiceFactory.createAsyncService(EvlaViaAsyncService.class,
                        new ServiceCallback(tab)).loadMyRank(2, "my");
                return;
            } else if (tab == 2) {
                AsyncServiceFactory.createAsyncService(EvlaViaAsyncService.class,
                        new ServiceCallback(tab)).loadMyRank(3, "my");
                return;
            } else if (tab != 3) {
                return;
            }
        }

        AsyncServiceFactory.createAsyncService(EvlaViaAsyncService.class,
                new ServiceCallback(tab)).loadActiveEvlaVia(1, 0);
    }
}
