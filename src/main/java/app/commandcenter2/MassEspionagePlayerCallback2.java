/*
 * The player counterpart of MassEspionageAllianceCallback2: navigates to
 * PlayerMassEspionageFragment with the loaded entity and null arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.espionage.PlayerMassEspionageFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MassEspionagePlayerCallback2 extends AbstractAsyncServiceCallback {
    public MassEspionagePlayerCallback2(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // Requires a MassEspionagePlayerEntity model, or else throws ClassCastException;
            // results that arrive with no controller callback are dropped.
            callback.onNavigate(new NavigationRequest<>(PlayerMassEspionageFragment.class, (MassEspionagePlayerEntity) model, null));
        }
    }
}
