/*
 * Handles the invite button of a dialog in a missions tab. It sends an invite for the user id
 * stored in the dialog's bundle, then closes the dialog.
 */
package missions;

import android.os.Bundle;

import app.callbacks.missions.HotOffersController;
import app.callbacks.missions.MissionControllerRefreshCallback;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class InviteDialogListener implements MessageDialog.ButtonListener
{
    public final MissionsTabFragment fragment;

    public InviteDialogListener(final MissionsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(final MessageDialog messageDialog, final Bundle bundle, final int buttonId) {
        // Only button id 2 sends the invite. Other buttons leave the dialog open.
        if (buttonId == 2) {
            // If the bundle lacks "userId", getInt yields 0, and the invite goes out for id 0.
            final int userId = bundle.getInt("userId");
            final Class profileServiceClass = ProfileAsyncService.class;
            // The tab controller and its listener are handed to the refresh callback, which
            // receives the asynchronous profile service's reply.
            final HotOffersController controllerForTab = (HotOffersController)MissionsTabFragment.getControllerForTab(this.fragment);
            ((ProfileAsyncService)AsyncServiceFactory.createAsyncService(profileServiceClass, new MissionControllerRefreshCallback(controllerForTab, controllerForTab.listener))).invite(userId);
            // The dialog closes right after the request is sent, without waiting for the reply.
            messageDialog.dismiss();
        }
    }
}
