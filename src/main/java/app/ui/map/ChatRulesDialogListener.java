/*
 * Handles the chat rules dialog's buttons, and only button 113 has an effect. That button sends an
 * accept-chat-rules request through a new village async service whose results go to a callback
 * built from the map fragment's controller and that controller's listener.
 */
package app.ui.map;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;

import app.dialog3.MapHoldingsController;
import app.dialog3.VillageCallback;

public final class ChatRulesDialogListener implements MessageDialog.ButtonListener {
    public final GlobalMapFragment owner;

    public ChatRulesDialogListener(GlobalMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
        if (buttonId == 113) {
            // The cast throws ClassCastException if the owner's controller is of any other type.
            MapHoldingsController controller =
                    (MapHoldingsController) owner.controller;
            VillageAsyncService service =
                    (VillageAsyncService)
                            AsyncServiceFactory.createAsyncService(
                                    VillageAsyncService.class,
                                    new VillageCallback(controller, controller.listener));
            service.acceptChatRules();
        }
    }
}
