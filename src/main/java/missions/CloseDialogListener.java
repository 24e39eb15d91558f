/*
 * Button listener for a dialog in a missions tab. Button id 111 asks the tab's refresh controller
 * to load the diamond purchase, and any other button is ignored.
 */
package missions;

import android.os.Bundle;

import app.callbacks.missions.HotOffersController;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CloseDialogListener implements MessageDialog.ButtonListener
{
    public final MissionsTabFragment fragment;

    public CloseDialogListener(final MissionsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(final MessageDialog messageDialog, final Bundle bundle, final int buttonId) {
        // The controller must be a HotOffersController, or the cast throws.
        if (buttonId == 111) {
            ((HotOffersController)MissionsTabFragment.getControllerForRefresh(this.fragment)).loadBuyDiamonds();
        }
    }
}
