/*
 * Starts the load for one babysitting tab by position. Position 0 calls the invitation service and
 * position 1 calls the babysitter list service. Each service is built by AsyncServiceFactory with
 * a ServiceCallback that is given that tab's position.
 */
package app.babysitting;

import app.babysitting.views.BabysittingView;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.babysitting.BabysittingAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.babysitting.BabysittingInviteAsyncService;

/**
 * Tab 0 loads invitations and tab 1 loads the babysitter list, each through its own service.
 */
public final class BabysittingTabController extends ViewBaseController<BabysittingView> {

    public BabysittingTabController() {
        super(BabysittingView.class);
    }

    @Override
    public final void loadTab(int pos) {
        // Positions other than 0 and 1 trigger no load.
        switch (pos) {
        // A new service and callback are made on every call, so reselecting a tab sends a fresh
        // request.
        case 0:
            BabysittingInviteAsyncService inviteService = AsyncServiceFactory
                    .createAsyncService(BabysittingInviteAsyncService.class,
                            new ServiceCallback(0));
            inviteService.loadBabysittingInvite();
            break;
        case 1:
            BabysittingAsyncService babysitterService = AsyncServiceFactory
                    .createAsyncService(BabysittingAsyncService.class,
                            new ServiceCallback(1));
            babysitterService.loadBabysiters();
            break;
        }
    }
}
