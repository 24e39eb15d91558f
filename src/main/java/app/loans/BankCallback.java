/*
 * Turns a finished service result into navigation to BankHostFragment. The result is passed on
 * unchanged and no argument Bundle is attached.
 */
package app.loans;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.listeners.BankHostFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BankCallback extends AbstractAsyncServiceCallback {

    public BankCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When no controller callback is set, the result is dropped and nothing navigates.
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(BankHostFragment.class, result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
