/*
 * Relays a dialog's dismissal to BuyDiamondsView.onDialogDismissed on the view it was built with,
 * so the view can react when any dialog it opened closes.
 */
package premium2;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BuyDiamondsDismissListener implements MessageDialog.DismissListener {
    public final BuyDiamondsView fragment;

    public BuyDiamondsDismissListener(BuyDiamondsView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        fragment.onDialogDismissed();
    }
}
