package app.build.callbacks;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards the result with the stored bundle to the controller's result listener instead of
 * navigating.
 */
public final class BuildScreenCallback extends AbstractAsyncServiceCallback {


    public final BuildScreenController controller;
    public final Bundle bundle;

    public BuildScreenCallback(BuildScreenController controller, ControllerCallbacks listener, Bundle bundle) {
        super(listener);
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // There is no null check here, unlike the navigating callbacks; the controller and its
        // updateListener must be set.
        controller.updateListener.onHoldingResult(bundle, result);
    }


}
