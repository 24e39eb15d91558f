/*
 * Navigates to ActiveWarsView with the active-wars result as its entity and no extra arguments,
 * and does nothing while the inherited callback is null.
 */
package app.politics3;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import politics2.ActiveWarsView;

public final class ActiveWarsCallback extends AbstractAsyncServiceCallback {
    public ActiveWarsCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }

        // The cast to PoliticsActiveWarsEntity throws ClassCastException for any other result
        // type, while a null entity passes through to the request.
        NavigationRequest nav = new NavigationRequest<>(ActiveWarsView.class, (PoliticsActiveWarsEntity) entity, null);
        callback.onNavigate(nav);
    }
}
