/*
 * Dismiss callback for error dialogs on the forgot-password screen: when the dialog closes it
 * re-enables the screen's layout so input is accepted again.
 */
package login;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ForgotPasswordDismissListener
        implements MessageDialog.DismissListener {
    public final ForgotPasswordView owner;

    public ForgotPasswordDismissListener(ForgotPasswordView forgotPasswordView) {
        owner = forgotPasswordView;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        owner.enableLayout();
    }
}
