/*
 * Passes any service result, uncast, to RealmInfoTab as a navigation request with null extras, but
 * only when controller callbacks exist.
 */
package app.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import realms.RealmInfoTab;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GenericResultCallback extends AbstractAsyncServiceCallback {
    public GenericResultCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        if (callback == null) return;
        // No cast is made, so any Serializable result is accepted.
        NavigationRequest message = new NavigationRequest<>(RealmInfoTab.class, e, null);
        callback.onNavigate(message);
    }
}
