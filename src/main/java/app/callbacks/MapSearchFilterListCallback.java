/*
 * Sends a map search by filter result to MilitaryPostsSearchTab: with a controller callback
 * present, the result is cast to MapSearchByFilterEntity and navigated to with a null arguments
 * Bundle.
 */
package app.callbacks;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.map.search.MilitaryPostsSearchTab;

public final class MapSearchFilterListCallback extends AbstractAsyncServiceCallback {
    public MapSearchFilterListCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // One read of the field serves both the null test and the onNavigate call that follows.
        Controller.ControllerCallbacks controllerCallbacks = this.callback;
        if (controllerCallbacks != null) {
            NavigationRequest<MapSearchByFilterEntity> request =
                    new NavigationRequest<>(MilitaryPostsSearchTab.class, (MapSearchByFilterEntity) entity, null);
            controllerCallbacks.onNavigate(request);
        }
    }
}
