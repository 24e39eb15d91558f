/*
 * Sends a town-hall home result to TownHallFragment as its entity, with no arguments, through the
 * controller listener.
 */
package app.build.callbacks;

import app.build.TownHallFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TownHallHomeCallback extends AbstractAsyncServiceCallback {

    public TownHallHomeCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Returns silently when there is no listener. Otherwise, a result that is not a
        // TownHallHomeEntity fails the cast.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(TownHallFragment.class, (TownHallHomeEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
