/*
 * Turns an espionage castle result into a navigation to SendSpiesCastleView, with no extra
 * arguments.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.espionage.SendSpiesCastleView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CastleEspionageCallback extends AbstractAsyncServiceCallback {
    public CastleEspionageCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // The cast expects the service to return an EspionageCastleEntity; any other model
            // type throws ClassCastException here. When no controller callback is attached, the
            // result is dropped.
            callback.onNavigate(new NavigationRequest<>(SendSpiesCastleView.class, (EspionageCastleEntity) model, null));
        }
    }
}
