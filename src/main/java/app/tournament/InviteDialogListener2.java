/*
 * Handles button clicks in the player dialog of the ranking screen. Only the button with id 2 does
 * anything: it reads the userId from the dialog's params, sends an invite for that user through
 * the profile service, and dismisses the dialog. The fragment's controller and its listener
 * receive the reply. Any other button leaves the dialog as it is.
 */
package app.tournament;

import android.os.Bundle;

import app.tournaments.ForwardCallback;
import app.tournaments.TournamentsBaseHolder;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class InviteDialogListener2 implements org.pelrirel.android.v6.dialog.MessageDialog.ButtonListener {

	public final TournamentRankingFragment2 fragment;

	public InviteDialogListener2(TournamentRankingFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClicked(org.pelrirel.android.v6.dialog.MessageDialog dialog, Bundle params, int clickedButtonId) {
		if (clickedButtonId == 2) {
			int userId = params.getInt("userId");
			TournamentsBaseHolder controller = TournamentRankingFragment2.getControllerForInvite(fragment);
			ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
					new ForwardCallback(controller, controller.listener));
			profileAsyncService.invite(userId);
			dialog.dismiss();
		}
	}
}
