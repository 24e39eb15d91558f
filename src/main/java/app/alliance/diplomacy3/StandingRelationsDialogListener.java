/*
 * Handles the buttons of the confirmation dialog that SetStandingView opens after a standing
 * result. Confirming sends a relation change for the shown alliance through
 * AllianceDiplomacyCurrentAsyncService, with the controller's listener wrapped in a
 * CurrentDiplomacyRightsCallback. Declining closes the dialog and hides the screen's content.
 */
package app.alliance.diplomacy3;

import android.os.Bundle;

import app.alliance.diplomacy.CurrentDiplomacyRightsCallback;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;

public final class StandingRelationsDialogListener implements MessageDialog.ButtonListener {
    public final SetStandingView sV;

    public StandingRelationsDialogListener(SetStandingView screen) {
        sV = screen;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle result, int buttonId) {
        // 111 confirms the relation change, 112 declines it
        switch (buttonId) {
            case 111:
                // The alliance id is read from the screen's model when the button is pressed, and
                // the relation argument sent with it is the constant 4.
                int id1 = sV.getStandingModel().getId();
                AsyncServiceFactory.createAsyncService(
                        AllianceDiplomacyCurrentAsyncService.class, new CurrentDiplomacyRightsCallback(
                                sV.getStandingController().listener)).changeRelations(id1, 4);
                break;
            // Declining closes the dialog explicitly and then hides the content; any button id
            // other than 111 and 112 does nothing.
            case 112:
                dialog.dismiss();
                sV.hideContent();
                break;
        }
    }
}
