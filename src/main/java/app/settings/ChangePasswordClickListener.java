/*
 * Handles the change-password button. It reads the three password fields and checks them in a
 * fixed order against the password stored in preferences. It then either shows one error string or
 * starts the asynchronous change request, built with a callback made from the controller's
 * listener. Before sending, it sets ChangePasswordView.pendingPassword, which
 * ChangePasswordView.updateContent writes to preferences when its model reports success. The
 * fields are cleared right after sending, so pendingPassword is the only copy of the new value
 * kept until then.
 */
package app.settings;

import android.view.View;

import app.callback.settings.ChangePasswordCallback;
import app.callback.settings.SettingsSectionB;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.ChangePasswordAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class ChangePasswordClickListener extends AbstractView<ChangePasswordEntity, SettingsSectionB>.SafeClickListener{
    public final ChangePasswordView changePasswordView;
    public ChangePasswordClickListener(ChangePasswordView changePasswordView) {
        // The inner-class constructor needs an enclosing AbstractView instance; the view passed in
        // serves as that outer instance, so the listener is tied to the same view it stores.
        changePasswordView.super();
        this.changePasswordView = changePasswordView;
    }

    @Override
    public final void onClickAction(View view) {
        String currentPassword = changePasswordView.currentPasswordEt.getText().toString();
        String newPassword = changePasswordView.newPasswordEt.getText().toString();
        // Clearing first means a click that fails any check leaves no stale value for
        // updateContent to save.
        changePasswordView.pendingPassword = null;
        String currentPass = changePasswordView.currentPasswordEt.getText().toString();
        String newPass = changePasswordView.newPasswordEt.getText().toString();
        String confirmNewPass = changePasswordView.confirmPasswordEt.getText().toString();
        // The check uses the password kept in preferences under "password", so it runs without a
        // network call.
        String savedCurrentPass = PreferencesHelper.getStringPref("password", "");
        // 0: valid, 1: same as current, 2: confirmation mismatch, 3: bad length, 4: wrong current password
        int resultCode;
        // The order decides which error wins. For example, a wrong current password with a
        // mismatched confirmation reports only code 4, and a length problem is reported only after
        // the first three checks pass.
        if(!currentPass.equals(savedCurrentPass)) {
            resultCode = 4;
        } else if(currentPass.equals(newPass)) {
            resultCode = 1;
        } else if (!newPass.equals(confirmNewPass)) {
            resultCode = 2;
        } else if (newPass.length() < 6 || newPass.length() > 20) {
            resultCode = 3;
        } else {
            resultCode = 0;
        }
        switch (resultCode) {
            case 1:
                changePasswordView.showError(R.string.change_password_error_curr_pass_same_as_new_pass);
                break;
            case 0:
                // Stored before the request so that updateContent can save it once the reply
                // reports success.
                changePasswordView.pendingPassword = newPassword;
                ChangePasswordAsyncService changePasswordService = AsyncServiceFactory
                        .createAsyncService(ChangePasswordAsyncService.class,
                                new ChangePasswordCallback(((SettingsSectionB) ChangePasswordView.controllerOf(changePasswordView)).listener));
                // currentPassword and newPassword were read before any field is cleared, so they
                // hold the same text as currentPass and newPass.
                changePasswordService.changePassword(currentPassword, newPassword);
                // The fields are emptied and unfocused after sending, so the form is blank for the
                // next attempt.
                changePasswordView.currentPasswordEt.setText("");
                changePasswordView.newPasswordEt.setText("");
                changePasswordView.confirmPasswordEt.setText("");
                changePasswordView.currentPasswordEt.clearFocus();
                changePasswordView.newPasswordEt.clearFocus();
                changePasswordView.confirmPasswordEt.clearFocus();
                break;
            case 3:
                changePasswordView.showError(R.string.change_password_error_new_pass_length);
                break;
            case 2:
                changePasswordView.showError(R.string.change_password_error_new_and_confirm_pass_dont_match);
                break;
            case 4:
                changePasswordView.showError(R.string.change_password_error_curr_pass_incorrect);
                break;
        }
    }
}
