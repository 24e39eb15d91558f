/*
 * Navigates to ConfirmEmailView with the result cast to ConfirmEmailEntity, using a typed
 * NavigationRequest and no bundle.
 */
package settings;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.ConfirmEmailView;

public final class ConfirmEmailCallback extends AbstractAsyncServiceCallback {
    public ConfirmEmailCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When callback is null the result is dropped. A result of any type other than
        // ConfirmEmailEntity throws at the cast.
        if (callback != null) {
            NavigationRequest<ConfirmEmailEntity> navigationRequest =
                    new NavigationRequest<>(ConfirmEmailView.class, (ConfirmEmailEntity) result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
