/*
 * Turns the button pressed in the rights dialog into a rights change request for one babysitter.
 * Each press creates a new babysitting async service with a BabysitterDataCallback that wraps the
 * adapter's controller listener, so the result reaches that listener.
 */
package app.babysitting.views;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.babysitting.BabysittingAsyncService;

import app.babysitting.BabysitterDataCallback;

public final class ChangeRightsDialogListener implements MessageDialog.ButtonListener {
    public final BabysittingSettingsView.BabysittingAdapter adapter;
    public final int babysitterId;

    public ChangeRightsDialogListener(BabysittingSettingsView.BabysittingAdapter adapter, int babysitterId) {
        this.adapter = adapter;
        this.babysitterId = babysitterId;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
        // Button id 111 sends rights value 1 and 112 sends 2; any other id sends no request at
        // all.
        switch (buttonId) {
            case 111: {
                AsyncServiceFactory.<BabysittingAsyncService>createAsyncService(BabysittingAsyncService.class,
                        new BabysitterDataCallback(adapter.controller.listener)).changeRights(babysitterId, 1);
                break;
            }
            case 112: {
                AsyncServiceFactory.<BabysittingAsyncService>createAsyncService(BabysittingAsyncService.class,
                        new BabysitterDataCallback(adapter.controller.listener)).changeRights(babysitterId, 2);
                break;
            }
        }
    }
}
