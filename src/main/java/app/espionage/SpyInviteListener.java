/*
 * Handles a button press on a message dialog for the spies screen. Only button id 2 has an effect:
 * it reads userId from the dialog data, gets the view's controller as a SpyController, sends an
 * invite through the profile service and closes the dialog. Other buttons do nothing here and
 * leave the dialog open.
 */
package app.espionage;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

import app.commandcenter2.SpyReturnCallback;
import app.commandcenter2.SpyController;

public final class SpyInviteListener implements MessageDialog.ButtonListener {

    public final SendSpiesView view;

    public SpyInviteListener(SendSpiesView view) {
        this.view = view;
    }

    @Override public final void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
        if (buttonId == 2) {
            int userId = data.getInt("userId");
            // getControllerOf returns the view's controller, which is cast to SpyController so its
            // listener can be handed to the invite callback.
            SpyController spyController = (SpyController) SendSpiesView.getControllerOf(view);
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new SpyReturnCallback(spyController, spyController.listener))
                    .invite(userId);
            dialog.dismiss();
        }
    }
}
