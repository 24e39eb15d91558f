/*
 * Navigates to EspionageView with the loaded espionage entity and no extra arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public final class EspionageViewCallback extends AbstractAsyncServiceCallback {
    public EspionageViewCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // Unlike EspionageLoadCallback and HoldingEspionageCallback, this passes no
            // espHoldType; the cast throws ClassCastException if the model is not an
            // IEspionageEntity.
            callback.onNavigate(new NavigationRequest<>(EspionageView.class, (IEspionageEntity) model, null));
        }
    }
}
