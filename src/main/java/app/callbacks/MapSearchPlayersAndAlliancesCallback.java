/*
 * Navigates to PlayerSearchFragment with the service result cast to
 * MapSearchPlayersAndAlliancesEntity and null extras. This happens once the result arrives and
 * only if the inherited callback is set.
 */
package app.callbacks;

import java.io.Serializable;

import app.map.search.PlayerSearchFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MapSearchPlayersAndAlliancesCallback extends AbstractAsyncServiceCallback {
    public MapSearchPlayersAndAlliancesCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result of another type throws ClassCastException before onNavigate is reached.
            NavigationRequest navigationRequest = new NavigationRequest<>(PlayerSearchFragment.class, (MapSearchPlayersAndAlliancesEntity) result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
