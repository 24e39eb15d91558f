/*
 * Works the same way as AllianceIdCallback but is bound to an AllianceWarsHandler. Each service
 * result reaches that handler's update listener, with the alliance id stored under the
 * "allianceId" key in a new Bundle.
 */
package app.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdRelayCallback extends AbstractAsyncServiceCallback {
    public final AllianceWarsHandler handler;
    public final int allianceId;

    public AllianceIdRelayCallback(AllianceWarsHandler allianceWarsHandler, Controller.ControllerCallbacks controllerCallbacks, int allianceId) {
        super(controllerCallbacks);
        this.handler = allianceWarsHandler;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle extras = new Bundle();
        extras.putInt("allianceId", this.allianceId);
        // A new Bundle is built for every result, so a listener that keeps one does not see its id
        // changed by a later result.
        this.handler.updateListener.onHoldingResult(extras, result);
    }
}
