/*
 * Navigates to DailyQuestsView with a service result and the Bundle supplied when the callback was
 * built. Navigation is skipped for a null result.
 */
package dailyquests;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DailyQuestsTabCallback extends AbstractAsyncServiceCallback {
    /**
     * Fixed at construction. The same Bundle instance is passed with every navigation this
     * callback makes.
     */
    public final Bundle args;

    public DailyQuestsTabCallback(Bundle args, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Navigation needs both a controller callback and a non-null result; otherwise the call
        // returns without effect.
        if (callback != null && result != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(DailyQuestsView.class, result, args);
            callback.onNavigate(navigationRequest);
        }
    }
}
