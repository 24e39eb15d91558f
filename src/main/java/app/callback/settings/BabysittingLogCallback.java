/*
 * Acts only while a controller callback is attached. The result is cast to BabysittingLogEntity,
 * so another type throws ClassCastException before any navigation is requested.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.babysitting.views.BabysittingLogView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingLogEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Navigates to the babysitting log view, carrying the caller's extras along with the entity.
 */
public final class BabysittingLogCallback extends AbstractAsyncServiceCallback {
	/**
	 * Passed unchanged as the arguments of the navigation request; this callback adds no keys of
	 * its own.
	 */
	public final Bundle extras;

    public BabysittingLogCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class mainMenuClass = BabysittingLogView.class;
            BabysittingLogEntity entity = (BabysittingLogEntity) result;
            // The raw NavigationRequest type is used here, so the entity and extras go through
            // without generic checks.
            NavigationRequest request = new NavigationRequest(mainMenuClass, entity, extras);
            callback.onNavigate(request);
        }
    }
}
