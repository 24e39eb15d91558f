/*
 * Service callback that passes any result, with a null bundle, to the updateListener of the
 * LoginRegistrationController it was built with.
 */
package login2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class LoginForwardCallback extends AbstractAsyncServiceCallback {
    public final LoginRegistrationController controller;

    public LoginForwardCallback(LoginRegistrationController controller, Controller.ControllerCallbacks listener) {
        super(listener);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // If the inherited callback field is null, the result is dropped. Otherwise it is reported
        // through controller.updateListener, not through callback.
        if (callback != null) {
            controller.updateListener.onHoldingResult(null, result);
        }
    }
}
