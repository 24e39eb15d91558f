/*
 * Hands a service result, with no bundle, to the holding-result listener of the
 * EmptyServiceController it was built with.
 */
package calravel;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DelegatingCallback extends AbstractAsyncServiceCallback {

    public final EmptyServiceController parent;

    public DelegatingCallback(EmptyServiceController parent,
                              Controller.ControllerCallbacks callback) {
        super(callback);
        this.parent = parent;
    }

    public <E extends Serializable> void onServiceResult(E result) {
        // The listener is reached only when controller callbacks are set, though the callbacks
        // themselves are not called.
        if (this.callback != null) {
            this.parent.updateListener.onHoldingResult(null, result);
        }
    }
}
