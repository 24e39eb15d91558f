/*
 * Starts loading one alliance member's armies for a tab of the armies screen. A recognised tab
 * index reads the user id from the screen arguments and asks the alliance members service for that
 * user's armies. The reply is handled by a ServiceCallback built with the same index.
 */
package alliancemembers;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;

import app.alliance.armies.AllianceMemberArmiesScreen;
import app.mvc.controller.ViewBaseController;

public final class AllianceMemberArmiesLoader extends ViewBaseController<AllianceMemberArmiesScreen> {
    public AllianceMemberArmiesLoader() {
        super(AllianceMemberArmiesScreen.class);
    }

    @Override // app.mvc.controller.ViewBaseController
    public final void loadTab(int i) {
        // Only tab indices 0 and 1 start a request; any other index does nothing.
        if (i == 0) {
            // The id is read from the arguments on each call, so it is null if the userId key is
            // missing.
            String userId = this.arguments.getString("userId");
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new ViewBaseController.ServiceCallback(0)).loadArmies(userId);
        } else if (i == 1) {
            String userId = this.arguments.getString("userId");
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new ViewBaseController.ServiceCallback(1)).loadArmies(userId);
        }
    }
}
