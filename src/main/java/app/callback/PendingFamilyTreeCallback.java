/*
 * Turns a service result into navigation to PendingMarriagesFragment, with the result cast to
 * PendingEntity and no arguments Bundle.
 */
package app.callback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.PendingMarriagesFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PendingFamilyTreeCallback extends AbstractAsyncServiceCallback {

    public PendingFamilyTreeCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is dropped. A null result passes the cast; a result that
        // is not a PendingEntity throws ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(PendingMarriagesFragment.class,
                    (PendingEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
