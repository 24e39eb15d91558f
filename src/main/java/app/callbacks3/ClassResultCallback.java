/*
 * Turns a service result into a navigation request for CavesFragment, with no Bundle, and hands it
 * to the controller callbacks.
 */
package app.callbacks3;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.caves.CavesFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class ClassResultCallback extends AbstractAsyncServiceCallback {

    public ClassResultCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        NavigationRequest<E> request = new NavigationRequest(CavesFragment.class, result, null);
        // super.callback is dereferenced without a null check, so it must be set whenever a result
        // arrives.
        super.callback.onNavigate(request);
    }
}
