/*
 * Forwards each service result to the owning AllianceController's updateListener, together with a
 * Bundle that carries the allianceId given at construction.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdCallback extends AbstractAsyncServiceCallback {

    public final AllianceController owner;
    public final int allianceId;

    public AllianceIdCallback(AllianceController owner, Controller.ControllerCallbacks controllerCallbacks,
                              int allianceId) {
        super(controllerCallbacks);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A fresh Bundle is built for each result, keyed "allianceId". The inherited callback is
        // not checked, so forwarding happens even when it is null.
        Bundle params = new Bundle();
        params.putInt("allianceId", allianceId);
        owner.updateListener.onHoldingResult(params, result);
    }
}
