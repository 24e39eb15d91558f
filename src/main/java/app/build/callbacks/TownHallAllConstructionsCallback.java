package app.build.callbacks;

import app.build.AllConstructionsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Same navigation as AllConstructionsCallback, but without a listener check.
 */
public final class TownHallAllConstructionsCallback extends AbstractAsyncServiceCallback {

    public TownHallAllConstructionsCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        NavigationRequest request = new NavigationRequest<>(AllConstructionsFragment.class,
                (TownHallAllConstructionsEntity) result, null);
        // Throws if the listener is null, since callback is used unchecked.
        callback.onNavigate(request);
    }
}
