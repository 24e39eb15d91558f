/*
 * Button callback for the player dialog. When the button of type 2 is pressed, it reads the
 * "userId" integer from the dialog parameters, sends an invite for that player through the profile
 * async service, and dismisses the dialog. The result is routed through a ForwardCallback bound to
 * the ranking fragment's controller and that controller's listener.
 */
package app.tournament;

import android.os.Bundle;

import app.tournaments.ForwardCallback;
import app.tournaments.TournamentsBaseHolder;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class InviteDialogListener implements MessageDialog.ButtonListener {

    public final TournamentRankingFragment fragment;

    public InviteDialogListener(TournamentRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle parameters, int buttonType) {
        // Any other button type is ignored and leaves the dialog open.
        if(buttonType == 2) {
            int playerId = parameters.getInt("userId");
            TournamentsBaseHolder controller = (TournamentsBaseHolder) TournamentRankingFragment.getControllerForInvite(fragment);
            AsyncServiceFactory.createAsyncService(
                    ProfileAsyncService.class,
                    new ForwardCallback(controller, controller.listener)
            ).invite(playerId);
            dialog.dismiss();
        }
    }
}
