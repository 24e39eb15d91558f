/*
 * Forwards a special event service result to the held SpecialEventBaseController's updateListener
 * with null arguments, but only while a controller callback is present; otherwise the result is
 * dropped.
 */
package specialevent;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpecialEventCallback extends AbstractAsyncServiceCallback {
    public final SpecialEventBaseController presenter;

    public SpecialEventCallback(SpecialEventBaseController presenter, Controller.ControllerCallbacks requestCallback) {
        super(requestCallback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.presenter.updateListener.onHoldingResult(null, result);
        }
    }
}
