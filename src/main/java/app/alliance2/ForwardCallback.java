/*
 * Forwards a service result unchanged as the payload of a navigation to RealmInfoTab. When the
 * controller callbacks are null, the result is dropped and no navigation happens.
 */
package app.alliance2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import realms.RealmInfoTab;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ForwardCallback extends AbstractAsyncServiceCallback {

    public ForwardCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            NavigationRequest<E> navData = new NavigationRequest<>(RealmInfoTab.class, entity, null);
            callback.onNavigate(navData);
        }
    }

}
