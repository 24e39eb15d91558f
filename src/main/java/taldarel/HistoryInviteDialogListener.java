package taldarel;

import android.os.Bundle;

import app.taldarel.TaldarelCallback;
import app.taldarel.TaldarelController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

/**
 * Handles the player dialog buttons on the history tab; button 2 sends an invite.
 */
public final class HistoryInviteDialogListener implements MessageDialog.ButtonListener {
    public final TaldarelHistoryFragment fragment;

    public HistoryInviteDialogListener(TaldarelHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle args, int buttonId) {
        // Other buttons do nothing here, and the dialog stays open.
        if (buttonId == 2) {
            // Reads the user id from the dialog's bundle; if the key is absent getInt returns 0.
            int userId = args.getInt("userId");
            TaldarelController controller = (TaldarelController) TaldarelHistoryFragment.getController(fragment);
            ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new TaldarelCallback(controller, controller.listener));
            profileAsyncService.invite(userId);
            messageDialog.dismiss();
        }
    }
}
