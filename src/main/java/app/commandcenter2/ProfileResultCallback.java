/*
 * Service callback that navigates to EspionageTabsFragment carrying the result and no arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.espionage.EspionageTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ProfileResultCallback extends AbstractAsyncServiceCallback {
    public ProfileResultCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no controller callbacks present, the result is silently dropped.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(EspionageTabsFragment.class, result, null);
            callback.onNavigate(request);
        }
    }
}
