/*
 * Turns a loaded VillageEntity into navigation to VillageView. ProfileController.loadVillage uses
 * it, and the request is marked to clear the back stack.
 */
package app.callback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.village2.VillageView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageCallback extends AbstractAsyncServiceCallback {

    public VillageCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(VillageView.class, (VillageEntity) result, null);
            // Set before onNavigate so the flag is already on the request when it is handled.
            request.clearBackStack = true;
            callback.onNavigate(request);
        }
    }
}
