/*
 * Button listener for a dialog on the mission details screen. Button id 111 makes the screen's
 * MissionsController load the diamond purchase, and every other button does nothing.
 */
package missions;

import android.os.Bundle;

import app.callbacks.missions.MissionsController;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ConfirmDialogListener implements MessageDialog.ButtonListener
{
    public final MissionDetailsFragment fragment;

    public ConfirmDialogListener(final MissionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(final MessageDialog messageDialog, final Bundle bundle, final int buttonId) {
        if (buttonId == 111) {
            ((MissionsController)MissionDetailsFragment.getController(this.fragment)).loadBuyDiamonds();
        }
    }
}
