/*
 * Turns an async service result into a request to navigate to FortyEightHoursIncomeView. The
 * result is cast to FortyEightHoursIncomeEntity and sent with no extra arguments. When the
 * controller callbacks are null, the result is dropped. A result of any other type fails the cast
 * with ClassCastException.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.FortyEightHoursIncomeView;

import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FortyEightHoursIncomeCallback2 extends AbstractAsyncServiceCallback {
    public FortyEightHoursIncomeCallback2(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest<>(FortyEightHoursIncomeView.class, (FortyEightHoursIncomeEntity) result, null));
        }
    }
}
