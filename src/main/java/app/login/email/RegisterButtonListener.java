/*
 * Click handler for the FacebookRegistrationView register button. When user data exists and the
 * typed username has at least four characters, it sets the default language and uses the name as
 * both username and nickname. It then submits userData through RegisterUserAsyncService.register,
 * with a TermsForwardCallback built from the view's TermsController.
 */
package app.login.email;

import android.view.View;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import login2.TermsController;
import login2.TermsForwardCallback;

public final class RegisterButtonListener implements android.view.View.OnClickListener {
    public final FacebookRegistrationView view;

    public RegisterButtonListener(FacebookRegistrationView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        FacebookRegistrationView view = this.view;
        view.playSoundFx();
        // If any check fails, the click only plays the sound: nothing is submitted and no message
        // is shown.
        if (!(view.userData == null || view.usernameInput.getText().toString() == null || view.usernameInput.getText().toString().length() < 4)) {
            view.userData.setLanguage(PelriRelV6App.defaultLanguage);
            String username = view.usernameInput.getText().toString();
            view.userData.setUsername(username);
            view.userData.setNickname(username);
            TermsController controller = (TermsController) FacebookRegistrationView.getController(view);
            UserData userData = view.userData;
            AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new TermsForwardCallback(controller, controller.listener))
                    .register(userData, "1");
        }
    }

}
