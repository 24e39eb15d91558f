/*
 * Starts login-side async services. loadLanguage fetches languages and routes them to
 * LoginLanguageCallback. register stores the credentials in a bundle and sends the email to
 * RegisterUserAsyncService, with a callback chosen by secondRegData.
 */
package login2;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import app.mvc.controller.BaseController;

public final class LoginRegistrationController extends BaseController {

    public void loadLanguage(Bundle args) {
        LoginLanguageAsyncService service = AsyncServiceFactory.createAsyncService(
                LoginLanguageAsyncService.class, new LoginLanguageCallback(args, listener));
        service.load();
    }

    public void register(String username, String password, String email, boolean secondRegData, Bundle hold) {
        // A null hold becomes a new Bundle so the credentials can still be stored. A bundle from
        // the caller is changed in place.
        if(hold == null) {
            hold = new Bundle();
        }
        hold.putString("USERNAME", username);
        hold.putString("PASSWORD", password);
        AbstractAsyncServiceCallback callback;
        // When true, UpdateAsyncServiceCallback gets updateListener and the bundle. When false,
        // RegisterEmailCallback navigates onward carrying the bundle.
        if (secondRegData) {
            callback = new UpdateAsyncServiceCallback(listener, updateListener, hold);
        } else {
            callback = new RegisterEmailCallback(hold, listener);
        }
        RegisterUserAsyncService service = AsyncServiceFactory.createAsyncService(
                RegisterUserAsyncService.class, callback);
        // The same secondRegData flag also goes to the service call.
        service.loadEmal(email, secondRegData);
    }
}
