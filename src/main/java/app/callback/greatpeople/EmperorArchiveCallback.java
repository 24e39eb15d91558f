/*
 * When a service result arrives and a controller callback is attached, asks that callback to
 * navigate to EmperorArchiveView, with the result as its model and no extra arguments.
 */
package app.callback.greatpeople;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.greatpeople.view.EmperorArchiveView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EmperorArchiveCallback extends AbstractAsyncServiceCallback {

    public EmperorArchiveCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast lets through only an EmperorArchiveEntity or null; any other result type
            // throws ClassCastException here, before navigation.
            NavigationRequest request = new NavigationRequest<>(EmperorArchiveView.class,
                    (EmperorArchiveEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
