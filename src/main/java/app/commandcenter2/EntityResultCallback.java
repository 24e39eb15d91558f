/*
 * Service callback that turns a result into navigation to EspionageTabsFragment, passing the
 * result itself and no arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.espionage.EspionageTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EntityResultCallback extends AbstractAsyncServiceCallback {
    public EntityResultCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without controller callbacks there is nowhere to navigate, so the result is dropped.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(EspionageTabsFragment.class, result, null);
            callback.onNavigate(request);
        }
    }
}
