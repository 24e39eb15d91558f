/*
 * Navigates to EndedWarsView with the ended-wars result as its entity and no extra arguments, and
 * does nothing while the inherited callback is null.
 */
package app.politics3;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import politics2.EndedWarsView;

public final class EndedWarsCallback extends AbstractAsyncServiceCallback {
    public EndedWarsCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }

        // The cast to PoliticsEndedWarsEntity throws ClassCastException for any other result type,
        // while a null entity passes through to the request.
        NavigationRequest nav = new NavigationRequest<>(EndedWarsView.class, (PoliticsEndedWarsEntity) entity, null);
        callback.onNavigate(nav);
    }
}
