/*
 * On a service result, requests navigation to ThroneHallEconomyStatisticsFragment and passes the
 * result through uncast, so any Serializable entity is accepted.
 */
package app.throne4;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.throne3.ThroneHallEconomyStatisticsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ThroneHallDefaultCallback extends AbstractAsyncServiceCallback {

    public ThroneHallDefaultCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // With no callbacks supplied, the result is dropped silently rather than throwing.
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(ThroneHallEconomyStatisticsFragment.class, entity, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
