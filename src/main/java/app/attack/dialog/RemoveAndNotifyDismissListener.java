/*
 * One-shot dismiss listener: on the first dismissal it unregisters itself from the dialog it
 * holds, then opens the fragment's resource depots.
 */
package app.attack.dialog;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RemoveAndNotifyDismissListener implements MessageDialog.DismissListener {

    public final AttackFragment fragment;
    public final MessageDialog dialog;

    public RemoveAndNotifyDismissListener(AttackFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDismissed(DialogInterface dlg) {
        // Removing itself first keeps a later dismissal of the same dialog from opening the depots
        // again.
        dialog.dismissListeners.remove(this);
        fragment.openResourceDepots();
    }
}
