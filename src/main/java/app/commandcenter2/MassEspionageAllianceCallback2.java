/*
 * Navigates to AllianceMassEspionageFragment with the loaded mass-espionage alliance entity and no
 * extra arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.espionage.AllianceMassEspionageFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MassEspionageAllianceCallback2 extends AbstractAsyncServiceCallback {
    public MassEspionageAllianceCallback2(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // The cast throws ClassCastException unless the service returned a
            // MassEspionageAllianceEntity; with no controller callback attached, the result is
            // dropped.
            callback.onNavigate(new NavigationRequest<>(AllianceMassEspionageFragment.class, (MassEspionageAllianceEntity) model, null));
        }
    }
}
