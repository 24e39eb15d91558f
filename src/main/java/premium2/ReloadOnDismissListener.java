/*
 * Calls showEmpty on the PremiumBuyDiamondsView when its dialog is dismissed, without re-enabling
 * the layout or touching purchaseInProgress.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ReloadOnDismissListener implements MessageDialog.DismissListener {
    public final PremiumBuyDiamondsView owner;

    public ReloadOnDismissListener(PremiumBuyDiamondsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        owner.showEmpty();
    }
}
