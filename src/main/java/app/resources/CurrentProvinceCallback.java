/*
 * Navigates to ResourcesFragment with the service result as payload and no Bundle, doing nothing
 * when no controller callbacks were supplied.
 */
package app.resources;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.model.province.ResourcesFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class CurrentProvinceCallback extends AbstractAsyncServiceCallback {

    public CurrentProvinceCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Null results are still forwarded; only a missing callback stops navigation.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(ResourcesFragment.class, result, null));
        }
    }
}
