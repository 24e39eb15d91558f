/*
 * On dismissal of the diamonds dialog, calls onDialogDismissed on the adapter owner's activate
 * view.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DiamondsDialogDismissListener implements MessageDialog.DismissListener {
    public final PremiumActivateExtendView.PremiumItemAdapter owner;

    public DiamondsDialogDismissListener(PremiumActivateExtendView.PremiumItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        owner.activateView.onDialogDismissed();
    }
}
