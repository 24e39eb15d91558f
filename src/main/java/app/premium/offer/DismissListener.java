/*
 * Ties two dialogs together: when the billing-setup error message is dismissed, the premium offer
 * dialog behind it is dismissed too.
 */
package app.premium.offer;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DismissListener implements MessageDialog.DismissListener {

    public final PremiumOfferDialog dialog;

    public DismissListener(PremiumOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
