/*
 * Dismiss listener for the province annex error dialog; once the dialog closes it re-attaches the
 * owner's keyboard workaround helper to the owner, if the owner has one.
 */
package app.annex;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

import keyboard.KeyboardWorkaround;

public final class AnnexLeaveConfirmListener implements MessageDialog.DismissListener {
    public final AnnexProvinceView owner;

    public AnnexLeaveConfirmListener(AnnexProvinceView owner) {this.owner = owner;}

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        KeyboardWorkaround androidBug5497Workaround = AnnexProvinceView.peekWorkaroundHelper(owner);
        // When the owner has no helper, nothing is attached.
        if (androidBug5497Workaround != null) {
            AnnexProvinceView.getWorkaroundHelper(owner).attach(owner);
        }
    }
}
