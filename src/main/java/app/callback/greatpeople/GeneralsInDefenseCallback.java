/*
 * When a service result arrives and a controller callback is attached, requests navigation to
 * GeneralsInDefenseView, with the result as its model and no extra arguments.
 */
package app.callback.greatpeople;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.GeneralsInDefenseView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GeneralsInDefenseCallback extends AbstractAsyncServiceCallback {

    public GeneralsInDefenseCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast lets through only a GeneralsInDefenseEntity or null; any other result type
            // throws ClassCastException here, so no navigation happens.
            NavigationRequest request = new NavigationRequest<>(GeneralsInDefenseView.class,
                    (GeneralsInDefenseEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
