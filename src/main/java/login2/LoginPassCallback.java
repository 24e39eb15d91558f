/*
 * Turns a registration result into navigation. The result is cast to LoginRegistrationPassEntity
 * and sent through the inherited callback as a request for PasswordRegistrationView that carries
 * the stored bundle.
 */
package login2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.login.email.PasswordRegistrationView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class LoginPassCallback extends AbstractAsyncServiceCallback {
    /**
     * Extra arguments handed unchanged to PasswordRegistrationView with the entity.
     */
    public final Bundle args;

    public LoginPassCallback(Bundle args, Controller.ControllerCallbacks listener) {
        super(listener);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing happens when callback is null. A result that is not a
        // LoginRegistrationPassEntity fails the cast with ClassCastException.
        if (callback != null) {
            Class<PasswordRegistrationView> fragmentClass = PasswordRegistrationView.class;
            NavigationRequest navigationRequest =
                    new NavigationRequest(fragmentClass, (LoginRegistrationPassEntity) result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}
