/*
 * Dismiss listener for error dialogs on the offers list. Closing the dialog re-enables the
 * fragment's layout after a failed inventory query or a failed purchase.
 */
package premium.offers;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class OffersPurchaseErrorListener implements MessageDialog.DismissListener {
    public final SpecialOffersFragment fragment;

    public OffersPurchaseErrorListener(SpecialOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
