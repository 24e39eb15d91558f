/*
 * Opens DailyQuestsView with whatever the service returned and no extra arguments, as long as a
 * controller callback exists.
 */
package dailyquests;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DailyQuestsCallback extends AbstractAsyncServiceCallback {

    public DailyQuestsCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Unlike the argument-carrying variants, a null result is not filtered out here. It is
        // handed to the view as is.
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(DailyQuestsView.class, result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
