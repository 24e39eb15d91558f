package app.home.navigation;

import java.io.Serializable;

import help.HelpHomeFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens HelpHomeFragment with the loaded help data once the help service answers.
 */
public final class HelpCallback extends AbstractAsyncServiceCallback {

    public HelpCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Expects a HelpHomeEntity; no navigation is made while no listener is attached.
            NavigationRequest request = new NavigationRequest<>(HelpHomeFragment.class,
                    (HelpHomeEntity)result, null);
            callback.onNavigate(request);
        }
    }
}
