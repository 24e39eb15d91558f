/*
 * Forwards a service result to the held SpecialEventBaseController's updateListener together with
 * a new Bundle holding the user id under "userId", only while a controller callback is present.
 */
package specialevent;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpecialEventUserCallback extends AbstractAsyncServiceCallback {
    public final SpecialEventBaseController presenter;
    public final int userId;

    public SpecialEventUserCallback(SpecialEventBaseController presenter, Controller.ControllerCallbacks requestCallback, int uid) {
        super(requestCallback);
        this.presenter = presenter;
        this.userId = uid;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // A fresh Bundle is built for each result, so listeners never share one arguments
            // object between calls.
            Bundle args = new Bundle();
            args.putInt("userId", this.userId);
            this.presenter.updateListener.onHoldingResult(args, result);
        }
    }
}
