/*
 * Restores a PasswordRegistrationView once a message dialog closes, by hiding its content and
 * re-enabling its layout, which the password error dialogs disable beforehand.
 */
package app.login.email;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DialogDismissListener implements MessageDialog.DismissListener {
    public final PasswordRegistrationView owner;

    public DialogDismissListener(PasswordRegistrationView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        AbstractView view = owner;
        view.hideContent();
        view.enableLayout();
    }
}
