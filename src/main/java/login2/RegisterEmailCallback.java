/*
 * Sends a registration result to RegistrationEmailFragment. The result is cast to
 * LoginRegistrationEmailEntity and sent with the stored bundle through the inherited callback.
 */
package login2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.login.email.RegistrationEmailFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class RegisterEmailCallback extends AbstractAsyncServiceCallback {
    /**
     * When built by LoginRegistrationController.register, this bundle holds USERNAME and PASSWORD.
     */
    public final Bundle args;

    public RegisterEmailCallback(Bundle args, Controller.ControllerCallbacks listener) {
        super(listener);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback drops the result, and a result of the wrong type throws at the cast.
        if (callback != null) {
            Class<RegistrationEmailFragment> fragmentClass = RegistrationEmailFragment.class;
            NavigationRequest navigationRequest =
                    new NavigationRequest(fragmentClass, (LoginRegistrationEmailEntity) result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}
