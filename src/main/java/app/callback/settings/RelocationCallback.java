/*
 * Converts the asynchronous service result into a navigation to the location list view, with no
 * extras. A null inherited callback makes it do nothing.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import relocation.LocationListView;

public final class RelocationCallback extends AbstractAsyncServiceCallback {

    public RelocationCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = LocationListView.class;
            // Any result type other than RelocationEntity throws ClassCastException; null yields a
            // request with a null entity.
            RelocationEntity entity = (RelocationEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, null);
            callback.onNavigate(request);
        }
    }
}
