/*
 * Switches the offer view to its empty state when the billing-setup error dialog that
 * BillingSetupListener2 shows is closed.
 */
package app.premium.offer;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ReloadDialogListener implements MessageDialog.DismissListener {
    public final PremiumSpecialOfferView view;

    public ReloadDialogListener(PremiumSpecialOfferView view) {
        this.view = view;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        view.showEmpty();
    }
}
