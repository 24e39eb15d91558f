/*
 * Turns a finished asynchronous service result into a navigation request for the
 * generals-in-defense view, and hands it to the controller callback that the base class holds.
 */
package app.greatpeoplecallbacks;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.GeneralsInDefenseView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the generals-in-defense view with the result and no extra arguments.
 */
public final class GeneralsInDefenseCallback extends AbstractAsyncServiceCallback {

    public GeneralsInDefenseCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // When no callback is set, the result is dropped and no navigation happens.
        if (callback != null) {
            // The result is cast to GeneralsInDefenseEntity, so a result of any other type throws
            // ClassCastException here.
            NavigationRequest request = new NavigationRequest<>(
                    GeneralsInDefenseView.class, (GeneralsInDefenseEntity) result, null);
            callback.onNavigate(request);
        }
    }

}
