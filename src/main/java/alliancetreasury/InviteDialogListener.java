/*
 * Handles button presses in the player dialog opened from the all-donations list. Only button id 2
 * acts: it reads the "userId" int from the dialog arguments, sends an invite for that player
 * through the profile service with the treasury controller as callback target, and dismisses the
 * dialog. Any other button id does nothing here.
 */
package alliancetreasury;

import android.os.Bundle;

import app.alliance.treasury2.TreasuryControllerCallback;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.alliance.treasury.TreasuryController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

/**
 * The ButtonListener for ranking player dialog
 */
public final class InviteDialogListener implements MessageDialog.ButtonListener {

    public final AllDonationsTabFragment fragment;

    /**
     * Instantiates a new invite dialog listener.
     * 
     * @param fragment
     *            The fragment
     */
    public InviteDialogListener(AllDonationsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int buttonId) {
        // Button 2 is the invite button
        if (buttonId == 2) {
            // The id must be stored under the key "userId" in the bundle the dialog passes in.
            int id = args.getInt("userId");
            TreasuryController controller = (TreasuryController) AllDonationsTabFragment.getControllerFromFragmentAlt(fragment);
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new TreasuryControllerCallback(controller, controller.listener)).invite(id);
            dialog.dismiss();
        }
    }

}
