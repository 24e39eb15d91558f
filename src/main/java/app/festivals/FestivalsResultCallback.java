/*
 * Navigates to FestivalsTabsFragment with the service result as payload and no Bundle, skipping
 * navigation when no controller callbacks were supplied.
 */
package app.festivals;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.model.festival.FestivalsTabsFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class FestivalsResultCallback extends AbstractAsyncServiceCallback {

    public FestivalsResultCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A null result is still forwarded; only a missing callback stops navigation.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(FestivalsTabsFragment.class, result, null));
        }
    }
}
