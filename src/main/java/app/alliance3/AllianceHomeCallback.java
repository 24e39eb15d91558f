/*
 * Receives the alliance home load result. When a controller callback is present, it asks that
 * callback to navigate to AllianceHomeView, carrying the result as an AllianceHomeEntity.
 */
package app.alliance3;

import app.alliance7.AllianceHomeView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceHomeCallback extends AbstractAsyncServiceCallback {
    public AllianceHomeCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no controller callback, the result is dropped without any navigation.
        if (callback != null) {
            // The cast expects the service to deliver an AllianceHomeEntity; any other
            // Serializable throws ClassCastException here. The request's third argument is left
            // null.
            NavigationRequest<AllianceHomeEntity> request =
                    new NavigationRequest<>(AllianceHomeView.class,
                            (AllianceHomeEntity) result, null);
            callback.onNavigate(request);
        }
    }

}
