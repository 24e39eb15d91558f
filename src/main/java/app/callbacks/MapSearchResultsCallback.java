/*
 * Opens MapSearchPlayersAndAlliancesFragment with the finished service result, cast to
 * MapSearchPlayersAndAlliancesEntity, and no extras. Without an inherited callback the result is
 * ignored.
 */
package app.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.map.search.MapSearchPlayersAndAlliancesFragment;

public final class MapSearchResultsCallback extends AbstractAsyncServiceCallback {
    public MapSearchResultsCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast fails with ClassCastException if the service returns another type, while
            // null reaches the fragment as a null entity.
            NavigationRequest navigationRequest = new NavigationRequest<>(MapSearchPlayersAndAlliancesFragment.class,
                    (MapSearchPlayersAndAlliancesEntity) result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
