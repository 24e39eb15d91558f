/*
 * When a purchase dialog closes, notifies the owner view of the click listener it was built from.
 * It first calls onDialogDismissed and then onPurchaseDialogDismissed.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PurchaseDismissListener implements MessageDialog.DismissListener {
    public final DiamondPackageClickListener data;

    public PurchaseDismissListener(DiamondPackageClickListener data) {
        this.data = data;

    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        data.owner.onDialogDismissed();
        data.owner.onPurchaseDialogDismissed();
    }
}
