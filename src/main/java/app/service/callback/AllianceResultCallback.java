/*
 * On a service result, asks the controller callbacks to navigate to WarsTabsFragment, with the
 * result as the payload and no extra arguments.
 */
package app.service.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.wars.WarsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceResultCallback extends AbstractAsyncServiceCallback {
    public AllianceResultCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // When the controller callbacks are null, the result is dropped and no navigation happens.
        if (this.callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest(WarsTabsFragment.class, result, null);
            this.callback.onNavigate(navigationRequest);
        }
    }
}
