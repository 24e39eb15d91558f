/*
 * Re-enables the host fragment's layout once a message dialog is dismissed.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener3 implements MessageDialog.DismissListener {
    public final EndRealmFragment host;

    public DialogDismissListener3(EndRealmFragment host) {
        this.host = host;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        this.host.enableLayout();
    }
}
