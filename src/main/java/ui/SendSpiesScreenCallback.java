/*
 * Builds a navigation request to the send-spies view from the ISendSpies result and the caller's
 * arguments Bundle, doing nothing if the inherited callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SendSpiesScreenCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public SendSpiesScreenCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = bundle;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // Null passes the ISendSpies cast and reaches the request as null, while any other
            // non-null type throws ClassCastException. The same Bundle reference is reused for
            // every result.
            this.callback.onNavigate(new NavigationRequest(SendSpiesView.class, (ISendSpies) result, this.args));
        }
    }
}
