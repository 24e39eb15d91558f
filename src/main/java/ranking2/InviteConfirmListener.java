/*
 * Confirms a ranking invite: when dialog button 2 is pressed, it reads "userId" from params, sends
 * an invite through a ProfileAsyncService tied to the ranking view's controller, and dismisses the
 * dialog.
 */
package ranking2;

import android.os.Bundle;

import app.service.results.OwnerPassCallback;
import app.service.results.RankingPlayerController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.ranking.RankingWondersView;

public final class InviteConfirmListener implements MessageDialog.ButtonListener {
    public final RankingWondersView rankingView;

    public InviteConfirmListener(RankingWondersView rankingView) {
        this.rankingView = rankingView;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle params, int which) {
        // Any other button value does nothing here and leaves the dialog open.
        if (which == 2) {
            // params must not be null; Bundle.getInt returns 0 when "userId" is missing.
            int id = params.getInt("userId");
            // The cast needs the view's controller to be a RankingPlayerController.
            RankingPlayerController controller = (RankingPlayerController) RankingWondersView.getControllerOf(rankingView);
            ProfileAsyncService pas = (ProfileAsyncService) AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new OwnerPassCallback(controller, controller.listener));
            pas.invite(id);
            dialog.dismiss();
        }
    }
}
