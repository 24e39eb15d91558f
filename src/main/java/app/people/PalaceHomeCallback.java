/*
 * Navigates to PalaceHomeView with the service result cast to PalaceHomeEntity as its data and no
 * extras. This happens only while a controller listener is attached.
 */
package app.people;

import app.greatpeople.view.PalaceHomeView;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PalaceHomeCallback extends AbstractAsyncServiceCallback {

    public PalaceHomeCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A null result casts to null and is still sent on, while a result of another type
            // throws ClassCastException here.
            PalaceHomeEntity model = (PalaceHomeEntity) result;
            NavigationRequest request = new NavigationRequest<>(PalaceHomeView.class, model, null);
            callback.onNavigate(request);
        }
    }

}
