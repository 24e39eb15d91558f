/*
 * Only re-enables the PremiumBuyDiamondsView's layout when its dialog is dismissed; content and
 * purchaseInProgress stay as they are.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ResetOnDismissListener implements MessageDialog.DismissListener {
    public final PremiumBuyDiamondsView owner;

    public ResetOnDismissListener(PremiumBuyDiamondsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        owner.enableLayout();
    }
}
