/*
 * Turns a confirm-email service result into a navigation to ConfirmEmailView, with the result as
 * its entity and no extra arguments.
 */
package app.controller.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.ConfirmEmailView;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ConfirmEmailCallback extends AbstractAsyncServiceCallback {

    public ConfirmEmailCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // With no controller callbacks the result is dropped; a result that is not a
        // ConfirmEmailEntity fails the cast with a ClassCastException.
        if (callback != null) {
            NavigationRequest<ConfirmEmailEntity> request = new NavigationRequest<>(ConfirmEmailView.class,
                    (ConfirmEmailEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
