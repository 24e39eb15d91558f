package app.solbelia;

import app.solbelia.views.SolbeliaView;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaInviteAsyncService;

/**
 * Tab 0 loads invitations and tab 1 loads the babysitter list, each through its own service.
 */
public final class SolbeliaTabController extends ViewBaseController<SolbeliaView> {

    public SolbeliaTabController() {
        super(SolbeliaView.class);
    }

    @Override
    public final void loadTab(int pos) {
        // Positions other than 0 and 1 trigger no load.
        switch (pos) {
        case 0:
            SolbeliaInviteAsyncService inviteService = AsyncServiceFactory
                    .createAsyncService(SolbeliaInviteAsyncService.class,
                            new ServiceCallback(0));
            inviteService.loadSolbeliaInvite();
            break;
        case 1:
            SolbeliaAsyncService babysitterService = AsyncServiceFactory
                    .createAsyncService(SolbeliaAsyncService.class,
                            new ServiceCallback(1));
            babysitterService.loadBabysiters();
            break;
        }
    }
}
