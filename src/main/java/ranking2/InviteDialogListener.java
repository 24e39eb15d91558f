/*
 * Handles a button press on a league ranking screen's message dialog. Only button id 2 acts: it
 * reads "userId" from the dialog's bundle and sends an invite through the profile service, wired
 * to the owning fragment's controller and listener. It then dismisses the dialog.
 */
package ranking2;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.service.results.LeagueRankingController;
import app.service.results.OwnerPassCallback2;

public final class InviteDialogListener implements MessageDialog.ButtonListener {
    public final RankingLeagueFragment owner;

    public InviteDialogListener(RankingLeagueFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
        // Any other button id does nothing and leaves the dialog open.
        if (buttonId == 2) {
            int userId = data.getInt("userId");
            LeagueRankingController controller = (LeagueRankingController) RankingLeagueFragment.getController(owner);
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new OwnerPassCallback2(controller, controller.listener)).invite(userId);
            dialog.dismiss();
        }
    }
}
