/*
 * Loads the data for one tab of AskFriendTabsView. The tab index picks which HelpAsyncService
 * request runs, and a ServiceCallback built with the same index receives the result.
 */
package app.help;

import app.mvc.controller.ViewBaseController;
import help.AskFriendTabsView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public final class HelpTicketsCommand extends ViewBaseController<AskFriendTabsView> {

    public HelpTicketsCommand() {
        super(AskFriendTabsView.class);
    }

    /**
     * Index 0 calls loadOwnTickets and index 1 calls loadAskPlayerTicketsList with argument 0. Any
     * other index matches no case and starts no request.
     */
    @Override
    public void loadTab(int i) {
        switch (i) {
            case 0:
                // A new service and callback are created on every call, so loading the same tab
                // twice starts two separate requests.
                HelpAsyncService helpAsyncService = AsyncServiceFactory.createAsyncService(
                        HelpAsyncService.class, new ServiceCallback(i));
                helpAsyncService.loadOwnTickets();
                break;
            case 1:
                HelpAsyncService helpAsyncService1 = AsyncServiceFactory.createAsyncService(
                        HelpAsyncService.class, new ServiceCallback(i));
                helpAsyncService1.loadAskPlayerTicketsList(0);
                break;
        }
    }
}
