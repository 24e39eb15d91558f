/*
 * Turns an async service result into a request to navigate to HolidayProtectionFragment. The
 * result is cast to HolidayProtectionEntity and no argument bundle is added. If the controller
 * callbacks are null, nothing happens. A null result still navigates, because casting null
 * succeeds.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.HolidayProtectionFragment;

import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class HolidayProtectionCallback extends AbstractAsyncServiceCallback {
    public HolidayProtectionCallback(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest<>(HolidayProtectionFragment.class, (HolidayProtectionEntity) result, null));
        }
    }
}
