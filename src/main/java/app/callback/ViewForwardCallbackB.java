/*
 * Hands every result with null extras to the parent's update listener and ignores whether a
 * callback was given.
 */
package app.callback;

import app.mvc.controller.BaseController;
import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ViewForwardCallbackB extends AbstractAsyncServiceCallback {
    public final BaseController parent;

    public ViewForwardCallbackB(BaseController parent, Controller.ControllerCallbacks callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E data) {
        // An unset parent.updateListener throws NullPointerException here.
        parent.updateListener.onHoldingResult(null, data);
    }
}
