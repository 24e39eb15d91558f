/*
 * Hides the owning fragment's content when the dialog it is registered on is dismissed;
 * AllianceWarsFragment registers it on its ranking dialog.
 */
package app.wars;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class WarDialogDismissListener implements MessageDialog.DismissListener {
    public final AllianceWarsFragment owner;

    public WarDialogDismissListener(AllianceWarsFragment view) {
        owner = view;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        owner.hideContent();
    }
}
