/*
 * Dismiss listener for error dialogs on the single-offer screen. Closing the dialog re-enables
 * that fragment's layout after a failed inventory query or a failed purchase.
 */
package premium.offers;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PurchaseErrorDialogListener implements MessageDialog.DismissListener {
    public final SpecialOfferFragment fragment;

    public PurchaseErrorDialogListener(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
