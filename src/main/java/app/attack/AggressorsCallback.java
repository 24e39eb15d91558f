/*
 * Turns the aggressors service reply into navigation: the result is cast to AggressorsEntity and
 * sent in a request for AggressorsFragment, with no extra arguments.
 */
package app.attack;

import java.io.Serializable;

import commandcenter.aggressors.AggressorsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AggressorsCallback extends AbstractAsyncServiceCallback {
    public AggressorsCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callbacks, the result is dropped and nothing navigates.
        if (callback != null) {
            callback.onNavigate(new NavigationRequest<>(AggressorsFragment.class, (AggressorsEntity) result, null));
        }
    }
}
