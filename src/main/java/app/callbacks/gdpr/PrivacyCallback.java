/*
 * Turns a service result into a navigation request for PrivacyView, with the result as a
 * PrivacyEntity and no Bundle arguments.
 */
package app.callbacks.gdpr;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import gdpr.PrivacyView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PrivacyCallback extends AbstractAsyncServiceCallback {

    public PrivacyCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException for any other non-null result type; a null result
            // passes through.
            NavigationRequest request = new NavigationRequest<>(PrivacyView.class, (PrivacyEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
