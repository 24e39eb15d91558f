/*
 * Re-enables the username form once its error dialog closes, hiding the content first so the form
 * can be used again.
 */
package app.login.email;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public class UsernameDialogDismissListener implements MessageDialog.DismissListener {
    public final UsernameRegistrationView owner;

    public UsernameDialogDismissListener(UsernameRegistrationView usernameRegistrationView) {
        owner = usernameRegistrationView;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        UsernameRegistrationView view = owner;
        view.hideContent();
        view.enableLayout();
    }
}
