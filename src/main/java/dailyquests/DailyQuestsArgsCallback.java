/*
 * Navigates to DailyQuestsView with a service result and forwards the Bundle given at construction
 * as the view's arguments. It skips navigation when the result is missing.
 */
package dailyquests;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DailyQuestsArgsCallback extends AbstractAsyncServiceCallback {
    /**
     * Set once in the constructor and reused for every result this callback receives. It may be
     * null.
     */
    public final Bundle args;

    public DailyQuestsArgsCallback(Bundle args, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Both conditions must hold: a null result is ignored as well as a missing callback, so
        // the view never opens with no data.
        if (callback != null && result != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(DailyQuestsView.class, result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}
