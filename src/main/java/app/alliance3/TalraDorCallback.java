package app.alliance3;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import talrador.TalraDorFragment;
import org.pelrirel.android.v6.mvc.entity.alliance.talrador.TalraDorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens TalraDorFragment with the service reply to an alliance creation request.
 */
public final class TalraDorCallback extends AbstractAsyncServiceCallback {
    public TalraDorCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // With no callback left to receive it, the reply is dropped.
        if (callback != null) {
            // The cast fails at runtime unless the reply is a TalraDorEntity.
            NavigationRequest<TalraDorEntity> request =
                    new NavigationRequest<>(TalraDorFragment.class,
                            (TalraDorEntity) entity, null);
            callback.onNavigate(request);
        }
    }

}
