/*
 * Button listener that LoginScreen attaches to its terms-of-use dialog: button 113 starts social
 * login with provider code 1.
 */
package login;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class LoginScreenButtonListener implements MessageDialog.ButtonListener {

    public final LoginScreen loginScreen;

    public LoginScreenButtonListener(LoginScreen loginScreen) {

        this.loginScreen = loginScreen;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int buttonId) {

        // Any other button id is ignored.
        if (buttonId == 113) {
            loginScreen.startSocialLogin(1);
        }
    }
}
