/*
 * Turns a service result into navigation to VacationFragment2, passing it as a VillageEntity with
 * the Bundle given at construction and marking the request to clear the back stack; nothing
 * happens without a controller callback.
 */
package village;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import app.vacation.VacationFragment2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageViewCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public VillageViewCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (this.callback != null) {
            NavigationRequest<VillageEntity> request =
                    new NavigationRequest<>(VacationFragment2.class, (VillageEntity) entity, this.args);
            // The flag is set before onNavigate so it is already on the request when the callback
            // handles it.
            request.clearBackStack = true;
            this.callback.onNavigate(request);
        }
    }
}
