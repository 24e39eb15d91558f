/*
 * On a message dialog's dismissal, re-enables the fragment's layout, calls startPurchase on it,
 * then clears purchasing so PackageClickListener accepts the next package tap.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BuyDialogDismissListener implements MessageDialog.DismissListener {

    public final BuyDiamondsView fragment;

    public BuyDialogDismissListener(BuyDiamondsView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface d) {
        fragment.enableLayout();
        fragment.startPurchase();
        fragment.purchasing = false;
    }
}
