/*
 * History-tab counterpart of the details invite listener: button 2 invites the user id from the
 * dialog's arguments and dismisses the dialog, and other buttons do nothing.
 */
package capitulation;

import android.os.Bundle;

import app.capitulation.CapitulationCallback;
import app.capitulation.CapitulationController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class HistoryInviteDialogListener implements MessageDialog.ButtonListener {
    public final CapitulationHistoryFragment fragment;

    public HistoryInviteDialogListener(CapitulationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle args, int buttonId) {
        if (buttonId == 2) {
            // args must be non-null; Bundle.getInt returns 0 when "userId" is absent, so the
            // invite would then go to id 0.
            int userId = args.getInt("userId");
            CapitulationController controller = (CapitulationController) CapitulationHistoryFragment.getController(fragment);
            // The controller is reached through the static accessor and also supplies the
            // callback's listener.
            ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new CapitulationCallback(controller, controller.listener));
            profileAsyncService.invite(userId);
            messageDialog.dismiss();
        }
    }
}
