/*
 * Starts the resource depot service for a player and depot, with an anonymous callback that hands
 * the raw result to updateListener.onHoldingResult with null extras instead of navigating.
 */
package app.callbacks;

import java.io.Serializable;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

public final class ResourceDepotsLoader extends BaseController {

    public final void loadResourceDepots2(int playerId, int depotId) {
        AsyncServiceFactory.createAsyncService(ResourceDepotsService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {
                // The result is delivered only if both callback and updateListener are non-null at
                // the moment it arrives.
                if (callback != null && updateListener != null)
                    updateListener.onHoldingResult(null, result);
            }
        }).loadResourceDepots(playerId, depotId);
    }
}
