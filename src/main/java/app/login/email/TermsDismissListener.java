/*
 * Restores FacebookRegistrationView when a dialog opened by TermsSpan or PrivacySpan is dismissed:
 * it re-enables the layout and then calls hideContent.
 */
package app.login.email;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class TermsDismissListener implements MessageDialog.DismissListener {
    public final FacebookRegistrationView view;

    public TermsDismissListener(FacebookRegistrationView fbView) {
        this.view = fbView;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        AbstractView fbView = view;
        fbView.enableLayout();
        fbView.hideContent();
    }

}
