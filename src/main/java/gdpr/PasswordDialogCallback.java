/*
 * Handles the password dialog's buttons: on button id 112 with a non-empty password, it disables
 * the privacy view and asks its controller to erase data with that password; every other case does
 * nothing.
 */
package gdpr;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

import app.callbacks.gdpr.GdprSettingsController;

public final class PasswordDialogCallback implements MessageDialog.ButtonListener {
    public final PasswordDialog.PasswordDialogListener listener;

    public PasswordDialogCallback(PrivacyPasswordListener passwordListener) {
        listener = passwordListener;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        if (listener == null) {
            return;
        }
        switch (buttonId) {
            case 112: {
                if (extras == null) {
                    return;
                }
                String password = extras.getString("result_password", "");
                // The cast always holds, since the constructor accepts only
                // PrivacyPasswordListener.
                PrivacyPasswordListener passwordListener = (PrivacyPasswordListener) listener;
                if (password != null && !password.equals("")) {
                    PrivacyView v = passwordListener.privacyView;
                    // Root view and layout are disabled before the erase request is sent.
                    v.disableRootView();
                    v.disableLayout();
                    ((GdprSettingsController) PrivacyView.getPasswordController(v)).eraseData(password);
                }
            }
        }
    }
}
