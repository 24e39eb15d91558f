/*
 * Restores the registration email fragment after its terms or privacy dialog closes: it re-enables
 * the layout that showTerms disabled, then calls hideContent.
 */
package app.login.email;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class EmailDismissListener implements MessageDialog.DismissListener {
    public final RegistrationEmailFragment fragment;

    public EmailDismissListener(RegistrationEmailFragment emailView) {
        this.fragment = emailView;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        AbstractView view = fragment;
        view.enableLayout();
        view.hideContent();
    }

}
