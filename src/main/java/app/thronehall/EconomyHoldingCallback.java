/*
 * Async service callback that opens ThroneHallEconomyStatisticsFragment with the service result as
 * its data.
 */
package app.thronehall;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.throne3.ThroneHallEconomyStatisticsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EconomyHoldingCallback extends AbstractAsyncServiceCallback {
    public EconomyHoldingCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The result is passed uncast, and nothing happens when the base class holds no callback.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(ThroneHallEconomyStatisticsFragment.class, result, null);
            callback.onNavigate(request);
        }
    }
}
