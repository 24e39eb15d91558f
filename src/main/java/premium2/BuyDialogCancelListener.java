/*
 * Attached to the special-bonus dialog by PackageClickListener; on dismissal it re-enables the
 * fragment's layout, calls startPurchase, then clears purchasing so the next package tap is
 * accepted.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BuyDialogCancelListener implements MessageDialog.DismissListener {

    public final BuyDiamondsView fragment;

    public BuyDialogCancelListener(BuyDiamondsView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface d) {
        fragment.enableLayout();
        fragment.startPurchase();
        fragment.purchasing = false;
    }
}
