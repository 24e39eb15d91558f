/*
 * Async service callback that opens VacationFragment2 with the loaded village;
 * ViewNavigator.openVillageView uses it.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.vacation.VacationFragment2;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageSwitchCallback extends AbstractAsyncServiceCallback {
    public VillageSwitchCallback(ControllerCallbacks listener) {
        super(listener);
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback != null) {
            NavigationRequest request =
                    new NavigationRequest<>(VacationFragment2.class, (VillageEntity)result, null);
            // Clearing the back stack is the only difference from VillageVacationCallback, which
            // opens the same fragment with the same data.
            request.clearBackStack = true;
            callback.onNavigate(request);
        }
    }

}
