/*
 * Routes a map search by filter result to IndependentCitiesSearchView, casting it to
 * MapSearchByFilterEntity and passing the Bundle stored at construction as the request's
 * arguments. When the inherited controller callback is null the result is dropped.
 */
package app.callbacks;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.map.search.IndependentCitiesSearchView;

public final class MapSearchFilterWithArgsCallback extends AbstractAsyncServiceCallback {
    /**
     * Bundle given as the navigation arguments for every result this callback handles.
     */
    public final Bundle args;

    public MapSearchFilterWithArgsCallback(Bundle args, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        Controller.ControllerCallbacks controllerCallbacks = this.callback;
        if (controllerCallbacks != null) {
            // The cast throws ClassCastException if the result is not a MapSearchByFilterEntity.
            NavigationRequest<MapSearchByFilterEntity> request =
                    new NavigationRequest<>(IndependentCitiesSearchView.class, (MapSearchByFilterEntity) entity, this.args);
            controllerCallbacks.onNavigate(request);
        }
    }
}
