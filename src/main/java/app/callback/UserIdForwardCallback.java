/*
 * Forwards a service result to the parent controller's update listener with a Bundle holding the
 * user id under "userId". It does this only when callbacks, an update listener and non-null data
 * are all present.
 */
package app.callback;

import app.mvc.controller.BaseController;
import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdForwardCallback extends AbstractAsyncServiceCallback {
    public final BaseController parent;
    public final int userId;

    public UserIdForwardCallback(BaseController parent,
                                 Controller.ControllerCallbacks callback,
                                 int userId) {
        super(callback);
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E data) {
        if (callback == null) return;
        // A null data result or a missing update listener means nothing is forwarded and no Bundle
        // is made.
        if (parent.updateListener != null && data != null) {
            Bundle extras = new Bundle();
            extras.putInt("userId", userId);
            parent.updateListener.onHoldingResult(extras, data);
        }
    }
}
