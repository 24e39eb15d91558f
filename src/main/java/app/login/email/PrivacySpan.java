/*
 * Clickable privacy-policy link for FacebookRegistrationView. After the click sound it shows the
 * policy HTML from the view's loaded email entity in a dialog whose dismissal restores the view.
 * When no entity is held yet, it asks the controller to load the texts instead.
 */
package app.login.email;

import android.text.style.ClickableSpan;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;

public final class PrivacySpan extends ClickableSpan {
    public final FacebookRegistrationView view;

    public PrivacySpan(FacebookRegistrationView facebookRegistrationView) {
        this.view = facebookRegistrationView;
    }

    @Override
    public final void onClick(View v) {
        FacebookRegistrationView fbView = this.view;
        fbView.playSoundFx();
        LoginRegistrationEmailEntity emailEntity = fbView.emailEntity;
        if (null != emailEntity) {
            String title = fbView.getLabel(R.string.login_privacy_policy);
            String html = emailEntity.getPrivacyPolicy();
            // Input stays disabled until TermsDismissListener re-enables it when the dialog
            // closes.
            fbView.disableLayout();
            MessageDialog dialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE, title, html, null);
            dialog.addDismissListener(new TermsDismissListener(fbView));
            dialog.show(fbView.getFragmentManager(), "TERMS");
        } else {
            fbView.controller.loadTerms("value_privacy_policy");
        }

    }
}
