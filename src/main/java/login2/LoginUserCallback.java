/*
 * Navigates to UsernameRegistrationView with the service result cast to
 * LoginRegistrationUserEntity, provided the inherited callback is set.
 */
package login2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.login.email.UsernameRegistrationView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class LoginUserCallback extends AbstractAsyncServiceCallback {
    public LoginUserCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class<UsernameRegistrationView> fragmentClass = UsernameRegistrationView.class;
            NavigationRequest navigationRequest =
                    new NavigationRequest(fragmentClass, (LoginRegistrationUserEntity) result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
