package alliance;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import valriria.ValriRiaFragment;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.ValriRiaEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Navigates to the elections fragment with the elections entity.
 */
public final class ValriRiaCallback extends AbstractAsyncServiceCallback {
    public ValriRiaCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // There is no null check on callback here, so a detached callback throws
        // NullPointerException where sibling callbacks would do nothing.
        Class fragmentClass = ValriRiaFragment.class;
        NavigationRequest request = new NavigationRequest<>(fragmentClass, (ValriRiaEntity) result, null);
        callback.onNavigate(request);
    }
}
