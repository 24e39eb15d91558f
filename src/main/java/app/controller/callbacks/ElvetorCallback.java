package app.controller.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.elvetor.ElvetorFragment;
import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Turns an elvetor service result into navigation to ElvetorFragment carrying the entity.
 */
public final class ElvetorCallback extends AbstractAsyncServiceCallback {

    public ElvetorCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast fails if the service returns anything other than an ElvetorEntity.
            NavigationRequest<ElvetorEntity> request = new NavigationRequest<>(ElvetorFragment.class, (ElvetorEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
