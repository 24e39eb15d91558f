package app.throne4;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.throne2.PelveTorBattlesFragment;
import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the throne hall battles fragment with the loaded battles data.
 */
public final class PelveTorBattlesCallback extends AbstractAsyncServiceCallback {
    public PelveTorBattlesCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    /**
     * No detached-callback check: a null callback throws NullPointerException, and any other
     * entity type throws ClassCastException.
     */
    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        NavigationRequest nav = new NavigationRequest<>(PelveTorBattlesFragment.class, (PelveTorBattlesEntity) entity, null);
        callback.onNavigate(nav);
    }
}
