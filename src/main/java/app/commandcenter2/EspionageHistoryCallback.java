/*
 * Navigates to EspionageTabsFragment with the raw service model and a bundle flagging that the
 * espionage history log is being shown.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.espionage.EspionageTabsFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EspionageHistoryCallback extends AbstractAsyncServiceCallback {
    public EspionageHistoryCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // Unlike EspionageTabCallback, the arguments come from a helper given the
            // in_espionage_history_log key and true; the model is still passed uncast.
            callback.onNavigate(new NavigationRequest<>(EspionageTabsFragment.class, model, android.support.v4.media.SharedHelpers.booleanBundle("in_espionage_history_log", true)));
        }
    }
}
