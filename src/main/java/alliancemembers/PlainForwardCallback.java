/*
 * Forwards a service result, with no bundle, to the owning ProfileHandler's update listener.
 */
package alliancemembers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;

public final class PlainForwardCallback extends AbstractAsyncServiceCallback {
    public final ProfileHandler parent;

    public PlainForwardCallback(ProfileHandler profileHandler, ControllerCallbacks parent2) {
        super(parent2);
        this.parent = profileHandler;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // The listener is read when the result arrives, and the result is passed on without a
        // cast.
        this.parent.updateListener.onHoldingResult(null, e);
    }
}
