/*
 * Turns an async service result into a request to navigate to ResourceCasketsView, with the result
 * cast to ResourceCasketsEntity and no extras. It matches ResourceCasketsCallback2 step for step.
 * When the controller callbacks are null, the result is ignored.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.ResourceCasketsView;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResourceCasketsSecondaryCallback extends AbstractAsyncServiceCallback {
    public ResourceCasketsSecondaryCallback(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest<>(ResourceCasketsView.class, (ResourceCasketsEntity) result, null));
        }
    }
}
