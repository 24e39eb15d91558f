/*
 * Sends a user registration result to FacebookRegistrationView. The result is cast to
 * LoginRegistrationUserEntity and sent with the stored bundle through the inherited callback.
 */
package login2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.login.email.FacebookRegistrationView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class RegisterUserCallback extends AbstractAsyncServiceCallback {
    /**
     * Extra arguments passed unchanged alongside the entity to FacebookRegistrationView.
     */
    public final Bundle args;

    public RegisterUserCallback(Bundle args, Controller.ControllerCallbacks listener) {
        super(listener);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback drops the result; a result of any type other than
        // LoginRegistrationUserEntity fails the cast.
        if (callback != null) {
            Class<FacebookRegistrationView> fragmentClass = FacebookRegistrationView.class;
            NavigationRequest navigationRequest =
                    new NavigationRequest(fragmentClass, (LoginRegistrationUserEntity) result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}
