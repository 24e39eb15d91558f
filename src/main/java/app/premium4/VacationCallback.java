/*
 * Turns an async service result into a request to navigate to PremiumVacationModView. The result
 * is cast to VacantionModEntity and sent without extras. When the controller callbacks are null,
 * nothing is sent. A null result still produces a request.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.PremiumVacationModView;

import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VacationCallback extends AbstractAsyncServiceCallback {
    public VacationCallback(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest<>(PremiumVacationModView.class, (VacantionModEntity) result, null));
        }
    }
}
