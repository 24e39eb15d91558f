/*
 * Opens MapSearchFragment with the uncast service model and arguments selecting tab 2.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.map.search.MapSearchFragment;

public final class MapSearchTabCallback extends AbstractAsyncServiceCallback {
    public MapSearchTabCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // The arguments come from a helper given 2 and the arg_selected_tab key; nothing runs
            // when no controller callback is attached.
            callback.onNavigate(new NavigationRequest<>(MapSearchFragment.class, model, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(2, "arg_selected_tab")));
        }
    }
}
