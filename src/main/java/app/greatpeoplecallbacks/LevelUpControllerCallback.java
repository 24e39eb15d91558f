/*
 * Passes a service result to the update listener of the LevelUpController it was built with, with
 * no argument bundle, instead of navigating.
 */
package app.greatpeoplecallbacks;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.controller.greatpeople.profile.LevelUpController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class LevelUpControllerCallback extends AbstractAsyncServiceCallback {
    public final LevelUpController controller;

    public LevelUpControllerCallback(LevelUpController controller, ControllerCallbacks listener) {
        super(listener);
        this.controller = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Skipped when the inherited callback is null, even though only the controller's listener
        // is called.
        if (callback != null) {
            controller.updateListener.update(null, result);
        }
    }
}
