/*
 * Forwards a service result, with null extras, to the parent controller's update listener. This
 * happens only when controller callbacks were supplied.
 */
package app.callback;

import app.mvc.controller.BaseController;
import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResultForwardCallback extends AbstractAsyncServiceCallback {

    public final BaseController parent;

    public ResultForwardCallback(BaseController parent, Controller.ControllerCallbacks listener) {
        super(listener);
        this.parent = parent;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E data) {
        if (callback == null) return;
        // In that case parent.updateListener is read without a check, so it must be non-null.
        parent.updateListener.onHoldingResult(null, data);
    }
}
