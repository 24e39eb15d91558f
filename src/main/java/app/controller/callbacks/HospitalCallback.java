package app.controller.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.elvetor.HospitalFragment;
import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Turns an hospital service result into navigation to HospitalFragment carrying the entity.
 */
public final class HospitalCallback extends AbstractAsyncServiceCallback {

    public HospitalCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast fails if the service returns anything other than an HospitalEntity.
            NavigationRequest<HospitalEntity> request = new NavigationRequest<>(HospitalFragment.class, (HospitalEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
