/*
 * When its dialog is dismissed, re-enables the PremiumBuyDiamondsView's layout, hides its content
 * and sets purchaseInProgress back to false, in that order.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CloseAndClearOnDismissListener implements MessageDialog.DismissListener {
    public final PremiumBuyDiamondsView owner;

    public CloseAndClearOnDismissListener(PremiumBuyDiamondsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        PremiumBuyDiamondsView owner = this.owner;
        owner.enableLayout();
        owner.hideContent();
        owner.purchaseInProgress = false;
    }
}
