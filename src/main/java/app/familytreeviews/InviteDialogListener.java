/*
 * Handles the button presses of the player dialog opened from the offsprings view. Button id 2
 * reads the "userId" extra, sends an invite for that id through the profile async service with the
 * fragment's controller and its listener, and then dismisses the dialog.
 */
package app.familytreeviews;

import android.os.Bundle;

import app.callbacks.familytree.FamilyTreeController;
import app.callbacks.familytree.FamilyTreeSearchNullCallback;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public final class InviteDialogListener implements MessageDialog.ButtonListener {

    public final OffspringsFragment offspringsFragment;

    public InviteDialogListener(OffspringsFragment offspringsFragment) {
        this.offspringsFragment = offspringsFragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        switch (buttonId) {
            // Only button id 2 is handled; any other id falls through the switch, so the dialog
            // stays open and nothing is sent.
            case 2:
                int userId = extras.getInt("userId");
                FamilyTreeController controller = (FamilyTreeController) OffspringsFragment.getController(offspringsFragment);
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new FamilyTreeSearchNullCallback(controller, controller.listener)
                ).invite(userId);
                dialog.dismiss();
                break;

        }
    }
}
