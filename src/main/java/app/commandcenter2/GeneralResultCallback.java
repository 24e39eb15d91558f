/*
 * Service callback that navigates to EspionageTabsFragment with the result as payload and null
 * arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.espionage.EspionageTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GeneralResultCallback extends AbstractAsyncServiceCallback {
    public GeneralResultCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // If no controller callbacks were supplied, the result is discarded and no navigation
        // happens.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(EspionageTabsFragment.class, result, null);
            callback.onNavigate(request);
        }
    }
}
