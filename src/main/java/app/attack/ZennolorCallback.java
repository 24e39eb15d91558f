package app.attack;

import java.io.Serializable;

import commandcenter.zennolor.ZennolorFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.zennolor.ZennolorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the zennolor list with the service result and no arguments bundle.
 */
public final class ZennolorCallback extends AbstractAsyncServiceCallback {
    public ZennolorCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result that is not an ZennolorEntity throws ClassCastException; nothing happens
            // when there is no callback.
            callback.onNavigate(new NavigationRequest<>(ZennolorFragment.class, (ZennolorEntity) result, null));
        }
    }
}
