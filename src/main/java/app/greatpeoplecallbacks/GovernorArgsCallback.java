/*
 * Turns a service result into a navigation to the governors view; GreatPersonProfilePage creates
 * it when a removal does not come from defense.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.GovernorsView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the governors view with the caller's bundle passed on unchanged.
 */
public final class GovernorArgsCallback extends AbstractAsyncServiceCallback {
    /**
     * The caller's Bundle object, kept by reference; on the removal path it holds
     * dont_go_to_top_of_screen set to true.
     */
    public final Bundle arguments;

    public GovernorArgsCallback(Bundle args, ControllerCallbacks listener) {
        super(listener);
        arguments = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {

        // Navigates only while a callback is attached; a result that is not a GovernorsEntity
        // fails the cast with ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(
                    GovernorsView.class, (GovernorsEntity) result, arguments);
            callback.onNavigate(request);
        }
    }

}
