/*
 * Opens the village view with the service's VillageEntity result, sending no arguments Bundle, and
 * skips the request when the inherited callback is null.
 */
package ui;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.village2.VillageView;

public final class VillageScreenCallback extends AbstractAsyncServiceCallback {
    public VillageScreenCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // With null as the Bundle, all data comes from the result itself. The cast passes null
            // through but throws ClassCastException for any other non-null type.
            this.callback.onNavigate(new NavigationRequest(VillageView.class, (VillageEntity) result, null));
        }
    }
}
