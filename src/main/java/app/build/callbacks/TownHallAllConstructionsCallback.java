/*
 * Turns a town-hall all-constructions result into a navigation to AllConstructionsFragment with no
 * arguments.
 */
package app.build.callbacks;

import app.build.AllConstructionsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Same navigation as AllConstructionsCallback.
 */
public final class TownHallAllConstructionsCallback extends AbstractAsyncServiceCallback {

    public TownHallAllConstructionsCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The request and its cast are made before the listener check. A result of another type
        // therefore throws ClassCastException even when no listener is set, unlike
        // AllConstructionsCallback.
        NavigationRequest request = new NavigationRequest<>(AllConstructionsFragment.class,
                (TownHallAllConstructionsEntity) result, null);
        // The result is dropped if the listener is null.
        if (callback != null) {
            callback.onNavigate(request);
        }
    }
}
