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
        // A detached callback is skipped here, as sibling callbacks do.
        Class fragmentClass = ValriRiaFragment.class;
        NavigationRequest request = new NavigationRequest<>(fragmentClass, (ValriRiaEntity) result, null);
        if (callback != null) {
            callback.onNavigate(request);
        }
    }
}
