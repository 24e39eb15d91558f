/*
 * Dismiss listener for the not-enough-diamonds dialog opened from MerchantBaseFragment; whenever
 * the dialog is dismissed, it calls that fragment's hideContent.
 */
package market2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class MerchantDismissListener implements MessageDialog.DismissListener {
    public final MerchantBaseFragment fragment;

    public MerchantDismissListener(MerchantBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}
