/*
 * Re-enables the offer layout when the info dialog closes, undoing the disableLayout call the
 * view's click listener made before showing it.
 */
package app.premium.offer;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CloseDialogListener implements MessageDialog.DismissListener {
    public final PremiumSpecialOfferView view;

    public CloseDialogListener(PremiumSpecialOfferView view) {
        this.view = view;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        view.enableLayout();
    }
}
