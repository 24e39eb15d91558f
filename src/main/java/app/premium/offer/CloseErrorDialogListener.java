/*
 * Re-enables the offer layout when a purchase error dialog closes, since the buy tap disabled it
 * and onPurchaseFailed leaves it disabled.
 */
package app.premium.offer;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CloseErrorDialogListener implements MessageDialog.DismissListener {
    public final PremiumSpecialOfferView view;

    public CloseErrorDialogListener(PremiumSpecialOfferView view) {
        this.view = view;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        view.enableLayout();
    }
}
