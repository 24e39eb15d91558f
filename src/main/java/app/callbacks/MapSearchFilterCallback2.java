/*
 * Routes a filter search result to HoldingsSearchResultsFragment. The result is cast to
 * MapSearchByFilterEntity and sent with null extras through the inherited callback, and nothing
 * happens if that callback is null.
 */
package app.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.map.search.HoldingsSearchResultsFragment;

public final class MapSearchFilterCallback2 extends AbstractAsyncServiceCallback {
    public MapSearchFilterCallback2(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // With null extras, the target receives only the entity and no extra keys.
            NavigationRequest navigationRequest = new NavigationRequest<>(HoldingsSearchResultsFragment.class, (MapSearchByFilterEntity) result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
