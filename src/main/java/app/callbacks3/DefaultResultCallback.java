/*
 * Wraps each service result as the payload of a CavesFragment navigation request without a Bundle
 * and asks the controller callbacks to navigate there.
 */
package app.callbacks3;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.caves.CavesFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class DefaultResultCallback extends AbstractAsyncServiceCallback {

    public DefaultResultCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        NavigationRequest<E> request = new NavigationRequest(CavesFragment.class, result, null);
        // No null check guards super.callback, so it must be set before any result arrives.
        super.callback.onNavigate(request);
    }
}
