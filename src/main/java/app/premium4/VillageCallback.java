/*
 * Turns an async service result into a request to navigate to VacationFragment2. The result is
 * cast to VillageEntity, and the back stack is marked for clearing. When the controller callbacks
 * are null, nothing happens.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.vacation.VacationFragment2;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageCallback extends AbstractAsyncServiceCallback {
    public VillageCallback(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            NavigationRequest req = new NavigationRequest<>(VacationFragment2.class, (VillageEntity) result, null);
            // The flag is set before onNavigate so the request carries it. Among this package's
            // callbacks, only this one sets clearBackStack.
            req.clearBackStack = true;
            this.callback.onNavigate(req);
        }
    }
}
