/*
 * Forwards a service result to DailyQuestsView without arguments, provided a controller callback
 * exists.
 */
package dailyquests;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DailyQuestsResultCallback extends AbstractAsyncServiceCallback {

    public DailyQuestsResultCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null result is not checked, so it reaches the view unchanged.
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(DailyQuestsView.class, result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
