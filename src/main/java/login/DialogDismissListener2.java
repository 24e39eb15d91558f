/*
 * Unlocks the login screen when a message dialog closes by clearing the owner's inputLocked flag,
 * whatever closed the dialog.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener2 implements MessageDialog.DismissListener {
    public final LoginScreen owner;

    public DialogDismissListener2(LoginScreen loginFragment) {
        this.owner = loginFragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        this.owner.inputLocked = false;
    }
}
