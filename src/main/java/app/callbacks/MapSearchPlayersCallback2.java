/*
 * Shows player search results. The service result is cast to MapSearchPlayersEntity and sent to
 * PlayerSearchResultsFragment with null extras through the inherited callback, and the step is
 * skipped when that callback is null.
 */
package app.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.map.search.PlayerSearchResultsFragment;

public final class MapSearchPlayersCallback2 extends AbstractAsyncServiceCallback {
    public MapSearchPlayersCallback2(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The request carries the entity only, with no Bundle attached, so the fragment gets
            // no extra keys.
            NavigationRequest navigationRequest = new NavigationRequest<>(PlayerSearchResultsFragment.class,
                    (MapSearchPlayersEntity) result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
