/*
 * When a service result arrives and a controller callback is attached, requests navigation to
 * GovernorsView, with the result as its model and no extra arguments.
 */
package app.callback.greatpeople;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.GovernorsView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GovernorsCallback extends AbstractAsyncServiceCallback {

    public GovernorsCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast lets through only a GovernorsEntity or null; any other type throws
            // ClassCastException here, before navigation.
            NavigationRequest request = new NavigationRequest<>(GovernorsView.class,
                    (GovernorsEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
