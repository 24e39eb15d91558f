/*
 * Button listener for a vacation confirmation dialog. Any button press, whatever its index, casts
 * the owning view's controller to VacationController and calls onConfirm.
 */
package premium2;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import premium4.VacationController;

public final class ConfirmDialogListener implements MessageDialog.ButtonListener {
    public final PremiumVacationModView owner;

    public ConfirmDialogListener(PremiumVacationModView premiumVacationModView) {
        this.owner = premiumVacationModView;
    }

    @Override
    public void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i) {
        ((VacationController) PremiumVacationModView.getController(this.owner)).onConfirm();
    }
}
