/*
 * Callback that ignores every service result. It only passes the listener to the superclass
 * constructor.
 */
package login2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class SilentServiceCallback extends AbstractAsyncServiceCallback {
    public SilentServiceCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {}
}
