/*
 * Navigates to the send-spies view with the service result, typed as ISendSpies, and the arguments
 * Bundle supplied at construction. Nothing happens while the inherited callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public final class SendSpiesCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public SendSpiesCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = bundle;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The cast lets null through but throws ClassCastException for a non-null result that
            // does not implement ISendSpies. The caller's Bundle is passed by reference.
            this.callback.onNavigate(new NavigationRequest(SendSpiesView.class, (ISendSpies) result, this.args));
        }
    }
}
