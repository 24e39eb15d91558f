/*
 * Navigates to EspionageTabsFragment with the uncast service model and no extra arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.espionage.EspionageTabsFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EspionageTabCallback extends AbstractAsyncServiceCallback {
    /**
     * The model is forwarded without a cast, so no ClassCastException can arise in this callback.
     */
    public EspionageTabCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // Like its sibling callbacks, this one skips navigation when the callback is missing.
        if (callback != null) {
            // Targets the same fragment as EspionageHistoryCallback but with null arguments, so
            // nothing marks the history log.
            callback.onNavigate(new NavigationRequest<>(EspionageTabsFragment.class, model, null));
        }
    }
}
