/*
 * On dialog dismissal, runs the same three steps as CloseAndClearOnDismissListener: enable the
 * owner's layout, hide its content and clear purchaseInProgress.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CloseAndResetOnDismissListener implements MessageDialog.DismissListener {
    public final PremiumBuyDiamondsView owner;

    public CloseAndResetOnDismissListener(PremiumBuyDiamondsView owner) {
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
