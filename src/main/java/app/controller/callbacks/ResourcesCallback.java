/*
 * Opens ViberConnectFragment with the service result cast to SimpleResourcesEntity and no
 * arguments.
 */
package app.controller.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.viber.ViberConnectFragment;

public final class ResourcesCallback extends AbstractAsyncServiceCallback {

    public ResourcesCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A null inherited callback drops the result before the cast, so a wrong result type only
        // fails when a callback exists.
        if (this.callback == null) return;
        this.callback.onNavigate(new NavigationRequest<>(ViberConnectFragment.class, (SimpleResourcesEntity) result, null));
    }
}
