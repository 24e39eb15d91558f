/*
 * Turns a service result into navigation to PalaceHomeView. The result is cast to
 * PalaceHomeEntity, and the Bundle given at construction is forwarded as the arguments.
 */
package app.callback.greatpeople;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.greatpeople.view.PalaceHomeView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PalaceHomeCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    /**
     * The caller's Bundle is kept by reference, so edits made to it before the result arrives are
     * carried into the request.
     */
    public PalaceHomeCallback(Bundle args, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is dropped. A null result survives the cast; any other
        // type throws ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(PalaceHomeView.class,
                    (PalaceHomeEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
