/*
 * Handles the confirm-email button. It sends one confirmation request for a well-formed address,
 * and on later clicks only shows a notice. The static ConfirmEmailView.confirmationSent flag is
 * set before sending, and from then on it steers both this listener and the button's look in
 * ConfirmEmailView.updateConfirmButton.
 */
package app.settings;

import android.view.View;

import app.callback.settings.ConfirmEmailCallback;
import app.callback.settings.SettingsSectionA;

import android.util.Patterns;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.ConfirmEmailAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class ConfirmEmailClickListener extends AbstractView<ConfirmEmailEntity,
        SettingsSectionA>.SafeClickListener {
    public final ConfirmEmailView confirmEmailView;
    public ConfirmEmailClickListener(ConfirmEmailView confirmEmailView) {
        confirmEmailView.super();
        this.confirmEmailView = confirmEmailView;
    }

    @Override
    public final void onClickAction(View view) {
        // Clicks from any view other than the confirm button are ignored.
        if(view.getId() == R.id.confirm_new_email_bt) {
            String email = confirmEmailView.newEmailEt.getText().toString();
            // Because the flag is static, it stays set for every instance of the view, so a newly
            // opened screen still shows the notice instead of sending again.
            if(ConfirmEmailView.confirmationSent) {
                confirmEmailView.showToast(confirmEmailView.getLabel(R.string.verification_email));
            } else if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // Set before the request goes out, so a quick second click already sees it.
                ConfirmEmailView.confirmationSent = true;
                // With confirmationSent true, the argument is ignored and the button gets the
                // inactive background while staying enabled.
                confirmEmailView.updateConfirmButton(false);
                ConfirmEmailAsyncService emailService = AsyncServiceFactory
                        .createAsyncService(ConfirmEmailAsyncService.class,
                                new ConfirmEmailCallback(((SettingsSectionA) ConfirmEmailView.controllerOf(confirmEmailView)).listener));
                emailService.confirmNewEmail(email);
            } else {
                confirmEmailView.showError(R.string.confirm_new_email_failure_message);
            }
        }
    }
}
