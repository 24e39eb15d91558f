/*
 * Turns an async service result into a request to navigate to TenHoursIncomeView. The result is
 * cast to TenHoursIncomeEntity and no arguments are added. Navigation is skipped when the
 * controller callbacks are null. A mismatched result type throws ClassCastException.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.TenHoursIncomeView;

import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TenHoursIncomeCallback2 extends AbstractAsyncServiceCallback {
    public TenHoursIncomeCallback2(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest<>(TenHoursIncomeView.class, (TenHoursIncomeEntity) result, null));
        }
    }
}
