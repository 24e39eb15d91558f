/*
 * Navigates to the org.pelrirel MapSearchFragment with the service result and no extras, provided
 * the inherited callback is set.
 */
package app.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.map.search.MapSearchFragment;

public final class MapSearchTabCallback extends AbstractAsyncServiceCallback {
    public MapSearchTabCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result is passed on uncast, so any Serializable is accepted and no
            // ClassCastException can arise here.
            NavigationRequest navigationRequest = new NavigationRequest<>(MapSearchFragment.class, result, null);
            callback.onNavigate(navigationRequest);
        }
    }
}
