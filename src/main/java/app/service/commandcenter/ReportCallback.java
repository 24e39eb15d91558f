/*
 * Routes a completed service call to EspionageTabsFragment, handing the model over uncast and with
 * a null argument bundle.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.espionage.EspionageTabsFragment;

public final class ReportCallback extends AbstractAsyncServiceCallback {

    public ReportCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        // Navigation is requested only while a controller callback is attached; otherwise the
        // result is discarded.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(EspionageTabsFragment.class, model, null));
        }
    }
}
