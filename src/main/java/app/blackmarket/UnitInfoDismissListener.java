/*
 * Hides the healer fragment's content whenever the unit info dialog it is attached to is
 * dismissed, by calling hideContent on the stored fragment.
 */
package app.blackmarket;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class UnitInfoDismissListener implements MessageDialog.DismissListener {
    public final BlackMarketHealerFragment fragment;

    public UnitInfoDismissListener(BlackMarketHealerFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        fragment.hideContent();
    }
}
