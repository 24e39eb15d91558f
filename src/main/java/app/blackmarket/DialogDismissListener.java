/*
 * Hides the units fragment's content once the unit info dialog opened by UnitInfoClickListener2 is
 * dismissed.
 */
package app.blackmarket;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
    public final BlackMarketUnitsFragment fragment;

    public DialogDismissListener(BlackMarketUnitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}
