/*
 * Turns a service result into navigation to FreeWarFragment, with the result cast to
 * StartFreeWarEntity and a null arguments Bundle.
 */
package app.callback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.FreeWarFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FreeWarCallback extends AbstractAsyncServiceCallback {

    public FreeWarCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // No callback, no navigation. A null result passes the cast as null; a result of another
        // type throws ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(FreeWarFragment.class,
                    (StartFreeWarEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
