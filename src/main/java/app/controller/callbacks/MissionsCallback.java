/*
 * Opens RealmInfoTab with whatever the missions service returned, without casting it and with no
 * arguments; when the inherited callback is null the result is dropped.
 */
package app.controller.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import realms.RealmInfoTab;

public final class MissionsCallback extends AbstractAsyncServiceCallback {

    public MissionsCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback == null) return;
        this.callback.onNavigate(new NavigationRequest<>(RealmInfoTab.class, result, null));
    }
}
