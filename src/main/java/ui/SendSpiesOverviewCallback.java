/*
 * Opens the send-spies view once the service answers, pairing the ISendSpies result with the
 * Bundle held since construction, and skips navigation when the inherited callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SendSpiesOverviewCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public SendSpiesOverviewCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = bundle;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // Since args is the caller's own object, later changes to it before the result arrives
            // appear in the request. A non-null result not implementing ISendSpies fails the cast.
            this.callback.onNavigate(new NavigationRequest(SendSpiesView.class, (ISendSpies) result, this.args));
        }
    }
}
