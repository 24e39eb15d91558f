/*
 * Navigates to the village view with the service result and no arguments Bundle. Nothing happens
 * while the inherited callback is null.
 */
package ui;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.village2.VillageView;

public final class VillageCallback extends AbstractAsyncServiceCallback {
    public VillageCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The view receives no extra arguments because the Bundle is null. A non-null result
            // that is not a VillageEntity throws ClassCastException at the cast.
            this.callback.onNavigate(new NavigationRequest(VillageView.class, (VillageEntity) result, null));
        }
    }
}
