/*
 * Returns a LoginScreen to its idle state when a dialog closes: the input lock is released and the
 * loading indicator hides.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class LoginScreenDismissListener implements MessageDialog.DismissListener {

    public final LoginScreen loginScreen;

    public LoginScreenDismissListener(LoginScreen view) {

        loginScreen = view;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {

        loginScreen.inputLocked = false;
        loginScreen.hideLoading();
    }
}
