/*
 * Dismiss listener for the item dialog that MerchantBaseFragment opens from its use-item button;
 * whenever the dialog is dismissed, it re-enables that fragment's layout.
 */
package market2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class SellDismissListener implements MessageDialog.DismissListener {
    public final MerchantBaseFragment fragment;

    public SellDismissListener(MerchantBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
