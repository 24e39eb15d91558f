/*
 * Turns the all-constructions service result into a navigation to AllConstructionsFragment, with
 * the result as the entity and no arguments. AllConstructionsProvider attaches it to the service.
 */
package app.build.callbacks;

import app.build.AllConstructionsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllConstructionsCallback extends AbstractAsyncServiceCallback {
    public AllConstructionsCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A null listener drops the result. Otherwise, a result that is not a
        // TownHallAllConstructionsEntity fails the cast.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(AllConstructionsFragment.class,
                    (TownHallAllConstructionsEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
