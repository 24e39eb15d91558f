package app.service.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.evlavia.EvlaViaEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.greatpeople.select.EvlaViaFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

/**
 * Casts the result to EvlaViaEntity, which throws on any other type, then opens
 * EvlaViaFragment with no arguments.
 */
public final class EvlaViaEntityCallback extends AbstractAsyncServiceCallback {
    public EvlaViaEntityCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(EvlaViaFragment.class, (EvlaViaEntity)result, null));
        }
    }
}
