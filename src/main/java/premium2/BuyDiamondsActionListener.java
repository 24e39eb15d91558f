/*
 * Forwards any button press on the diamond purchase dialog to BuyDiamondsView.submitActelPin. It
 * passes the dialog and its bundle, plus the owner view and package item held by the originating
 * DiamondPackageClickListener.
 */
package premium2;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class BuyDiamondsActionListener implements MessageDialog.ButtonListener {
    public final DiamondPackageClickListener data;

    public BuyDiamondsActionListener(DiamondPackageClickListener data) {
        this.data = data;
    }

    @Override
    public final void onButtonClicked(final MessageDialog dialog, final Bundle data, final int buttonId) {
        // this.data is the click listener, while bare data is the dialog's bundle parameter, which
        // shadows the field name.
        BuyDiamondsView.submitActelPin(this.data.owner, dialog, data, this.data.item);
    }
}
