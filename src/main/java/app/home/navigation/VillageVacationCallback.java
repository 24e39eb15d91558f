/*
 * Async service callback used by ViewNavigator.leaveVacation: it opens VacationFragment2 with the
 * returned VillageEntity and keeps the back stack.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.vacation.VacationFragment2;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageVacationCallback extends AbstractAsyncServiceCallback {

    public VillageVacationCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing happens without a callback, and a result that is not a VillageEntity fails the
        // cast.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(VacationFragment2.class,
                    (VillageEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
