/*
 * Turns a finished service call into navigation. onServiceResult casts the result to
 * GovernorsEntity and asks the listener given to the constructor to open GovernorsView, with no
 * bundle attached.
 */
package app.greatpeoplecallbacks;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.GovernorsView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the governors view with the result and no extra arguments.
 */
public final class GovernorsCallback extends AbstractAsyncServiceCallback {

    public GovernorsCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without a listener the result is dropped and nothing navigates.
        if (callback != null) {
            // The cast throws ClassCastException if the service returns any other entity type.
            NavigationRequest request = new NavigationRequest<>(
                    GovernorsView.class, (GovernorsEntity) result, null);
            callback.onNavigate(request);
        }
    }

}
