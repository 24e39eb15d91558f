/*
 * Turns a player search result into navigation to PlayerSearchResultsFragment, casting it to
 * MapSearchPlayersEntity and sending no arguments Bundle, only when the inherited controller
 * callback is non-null.
 */
package app.callbacks;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.map.search.PlayerSearchResultsFragment;

public final class MapSearchPlayersCallback extends AbstractAsyncServiceCallback {
    public MapSearchPlayersCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (this.callback != null) {
            NavigationRequest<MapSearchPlayersEntity> request =
                    new NavigationRequest<>(PlayerSearchResultsFragment.class, (MapSearchPlayersEntity) entity, null);
            this.callback.onNavigate(request);
        }
    }
}
