/*
 * Turns an async service result into a request to navigate to ResourceCasketsView. The result is
 * cast to ResourceCasketsEntity and sent without extras. It behaves the same as
 * ResourceCasketsSecondaryCallback, and a null controller callback skips navigation.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.ResourceCasketsView;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResourceCasketsCallback2 extends AbstractAsyncServiceCallback {
    public ResourceCasketsCallback2(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest<>(ResourceCasketsView.class, (ResourceCasketsEntity) result, null));
        }
    }
}
