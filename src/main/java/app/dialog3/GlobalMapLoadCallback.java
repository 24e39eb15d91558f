/*
 * Runs a two-step global map load. The first service result goes straight to the holdings result
 * listener, and then a GlobalMapLoadService request for the stored holding keys is issued, whose
 * result GlobalMapForwardCallback delivers to the same listener.
 */
package app.dialog3;

import java.io.Serializable;
import java.util.Set;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;

public final class GlobalMapLoadCallback extends AbstractAsyncServiceCallback {

    public final MapHoldingsController holdings;
    public final Set holdingKeys;

    public GlobalMapLoadCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks, Set holdingKeys) {
        super(callbacks);
        this.holdings = holdings;
        this.holdingKeys = holdingKeys;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // A null entity or a missing listener stops the chain, so the second load is never
        // started.
        if (holdings.resultListener != null && entity != null) {
            // Forward first service data as result
            holdings.resultListener.onHoldingResult(null, entity);
            // Request new data
            GlobalMapLoadService service = AsyncServiceFactory.createAsyncService(
                    GlobalMapLoadService.class, new GlobalMapForwardCallback(holdings, holdings.listener));
            // The follow-up callback is built from holdings.listener rather than from this
            // callback's own callbacks, so its callbacks check depends on that controller
            // listener.
            service.load(holdingKeys);
        }
    }
}
