/*
 * Handles the army service result by casting it to ThroneHallArmyEntity and asking the controller
 * callbacks to navigate to ArmyFragment with that entity, passing null as the request's third
 * argument.
 */
package app.throne4;

import java.io.Serializable;

import app.army.ArmyFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ThroneHallArmyCallback extends AbstractAsyncServiceCallback {
    public ThroneHallArmyCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // A result of any other type fails here with a ClassCastException.
        NavigationRequest nav = new NavigationRequest<>(ArmyFragment.class, (ThroneHallArmyEntity) entity, null);
        callback.onNavigate(nav);
    }
}
