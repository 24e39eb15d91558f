/*
 * Service callback that passes every result straight to a SpyController's updateListener with a
 * null bundle, whether or not controller callbacks were supplied.
 */
package app.commandcenter2;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyReturnCallback extends AbstractAsyncServiceCallback {
    public final SpyController controller;

    public SpyReturnCallback(SpyController controller, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.controller = controller;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        controller.updateListener.onHoldingResult(null, result);
    }
}
