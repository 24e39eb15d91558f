/*
 * Turns the result of a service call into a navigation to the generals-in-defense view;
 * GreatPersonProfilePage uses it after removing a general in defense.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.GeneralsInDefenseView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the generals-in-defense view with the caller's bundle passed on unchanged.
 */
public final class GeneralsInDefenseArgsCallback extends AbstractAsyncServiceCallback {
    /**
     * Shared with the caller by reference; on the removal path it is a fresh bundle holding
     * dont_go_to_top_of_screen set to true.
     */
    public final Bundle arguments;

    public GeneralsInDefenseArgsCallback(Bundle args, ControllerCallbacks listener) {
        super(listener);
        arguments = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {

        // No attached callback means no navigation; a result that is not a GeneralsInDefenseEntity
        // throws ClassCastException at the cast.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(
                    GeneralsInDefenseView.class, (GeneralsInDefenseEntity) result, arguments);
            callback.onNavigate(request);
        }
    }

}
