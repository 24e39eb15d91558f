/*
 * Converts the asynchronous service result into a navigation to the confirm email view with no
 * extras bundle. When the inherited callback is null the result is dropped.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.ConfirmEmailView;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ConfirmEmailCallback extends AbstractAsyncServiceCallback {

    public ConfirmEmailCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = ConfirmEmailView.class;
            // Casting fails with ClassCastException for other result types, while null goes
            // through unchanged.
            ConfirmEmailEntity entity = (ConfirmEmailEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, null);
            callback.onNavigate(request);
        }
    }
}
