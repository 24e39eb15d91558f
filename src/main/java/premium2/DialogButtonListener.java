/*
 * Handles the vacation dialog's buttons. The activate button marks the owning view as pending and
 * fires the asynchronous activation request, whose result goes to a VacationCallback built around
 * the controller's listener. The close button only dismisses, and any other index does nothing.
 */
package premium2;

import app.premium4.EmptyPremiumActionC;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import app.premium4.VacationCallback;

public final class DialogButtonListener implements MessageDialog.ButtonListener {

    public final PremiumVacationModView owner;

    public DialogButtonListener(PremiumVacationModView premiumVacationModView) {
        this.owner = premiumVacationModView;
    }

    // 111 активира ваканционния режим, 112 затваря диалога
    @Override
    public void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonPressed) {
        if (buttonPressed == 111) {
            PremiumVacationModView premiumVacationModView = this.owner;
            // The pending flag is set before the request is created, so it is already true by the
            // time the callback can run.
            premiumVacationModView.vacationPending = true;
            AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                    new VacationCallback(((EmptyPremiumActionC) PremiumVacationModView.controllerOf(premiumVacationModView)).listener)).activateVacantion();
        } else if(buttonPressed == 112) {
            messageDialog.dismiss();
        }
    }

}
