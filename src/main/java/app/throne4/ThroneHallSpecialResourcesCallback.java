/*
 * Completes the special resources request by casting the result to
 * ThroneHallSpecialResourcesEntity and navigating to ThroneHallSpecialResourcesView, whose model
 * type is that entity.
 */
package app.throne4;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.throne5.ThroneHallSpecialResourcesView;
import org.pelrirel.android.v6.mvc.entity.thronehall.specialresources.ThroneHallSpecialResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ThroneHallSpecialResourcesCallback extends AbstractAsyncServiceCallback {
    public ThroneHallSpecialResourcesCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The cast ties the request's entity type to the view's model type; any other result type
        // throws a ClassCastException.
        NavigationRequest nav = new NavigationRequest<>(ThroneHallSpecialResourcesView.class,
                (ThroneHallSpecialResourcesEntity) entity, null);
        callback.onNavigate(nav);
    }
}
