/*
 * Routes a completed service call to CapitulationTabFragment, passing the result model without a
 * cast and with no argument bundle.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import capitulation.CapitulationTabFragment;

public final class AggressorsReportCallback extends AbstractAsyncServiceCallback {
    public AggressorsReportCallback(final Controller.ControllerCallbacks ctrlCallback) {
        super(ctrlCallback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(final E model) {
        // Without an attached controller callback, the result is ignored and no screen opens.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(CapitulationTabFragment.class, model, null));
        }
    }
}
