/*
 * Passes any service result straight to the controller's update listener as a holding result with
 * a null first argument, without navigating as the other tribute callbacks do.
 */
package calravel;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VassalResultCallback extends AbstractAsyncServiceCallback {

    public final VassalNavigationController controller;

    public VassalResultCallback(VassalNavigationController controller,
                                Controller.ControllerCallbacks callback) {
        super(callback);
        this.controller = controller;
    }

    public <E extends Serializable> void onServiceResult(
            E entity) {
        // Nothing is forwarded when no callbacks are attached.
        if (this.callback != null) {
            this.controller.updateListener.onHoldingResult(null, entity);
        }
    }
}
