/*
 * Shows a resource depot preview. The service result is cast to ResourceDepotEntity and sent to
 * ResourceDepotPreviewView with null extras through the inherited callback, and the step is
 * skipped if that callback is null.
 */
package app.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import resourcedepot.ResourceDepotPreviewView;

public final class ResourceDepotCallback extends AbstractAsyncServiceCallback {

    public ResourceDepotCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(ResourceDepotPreviewView.class,
                    (ResourceDepotEntity) result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
