/*
 * Converts the asynchronous service result into a navigation to the change password view with no
 * extras. The result is expected to be a ChangePasswordEntity, and a null inherited callback means
 * nothing is done.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.ChangePasswordView;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ChangePasswordCallback extends AbstractAsyncServiceCallback {

    public ChangePasswordCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = ChangePasswordView.class;
            // Any other result type throws ClassCastException; null passes through as a null
            // entity.
            ChangePasswordEntity entity = (ChangePasswordEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, null);
            callback.onNavigate(request);
        }
    }
}
