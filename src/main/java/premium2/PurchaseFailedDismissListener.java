package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Closing the purchase error dialog enables the diamonds screen's layout again (it stays disabled
 * from the package click until then).
 */
public final class PurchaseFailedDismissListener implements MessageDialog.DismissListener {
    public final BuyDiamondsView owner;

    public PurchaseFailedDismissListener(BuyDiamondsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        owner.enableLayout();
    }
}
