package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.solbelia.views.SolbeliaLogView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Navigates to the solbelia log view, carrying the caller's extras along with the entity.
 */
public final class SolbeliaLogCallback extends AbstractAsyncServiceCallback {
	public final Bundle extras;

    public SolbeliaLogCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without an attached callback the result is dropped and no navigation happens.
        if (callback != null) {
            Class mainMenuClass = SolbeliaLogView.class;
            // Any other result type throws ClassCastException; null is passed through unchanged.
            SolbeliaLogEntity entity = (SolbeliaLogEntity) result;
            NavigationRequest request = new NavigationRequest(mainMenuClass, entity, extras);
            callback.onNavigate(request);
        }
    }
}
