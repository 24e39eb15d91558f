/*
 * Forwards a service result to the parent controller's update listener, tagged with the alliance
 * it was requested for, and does not navigate.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceForwardingCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;
    public final ListenerController parent;

    public AllianceForwardingCallback(ListenerController listenerController, Controller.ControllerCallbacks controllerCallbacks, int allianceId) {
        super(controllerCallbacks);
        this.parent = listenerController;
        this.allianceId = allianceId;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle is built for each result, holding the id under "allianceId"; the listener
        // must read that exact key. The inherited callback is not checked here, so
        // parent.updateListener must be non-null when a result arrives.
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", this.allianceId);
        this.parent.updateListener.onHoldingResult(bundle, result);
    }
}
