/*
 * Forwards each service result to the owning ArmyController's updateListener, together with a
 * Bundle that carries the allianceId given at construction.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceMessageIdCallback extends AbstractAsyncServiceCallback {

    public final ArmyController owner;
    public final int allianceId;

    public AllianceMessageIdCallback(ArmyController owner, Controller.ControllerCallbacks controllerCallbacks,
                                     int allianceId) {
        super(controllerCallbacks);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle is made per result under the key "allianceId". There is no callback check,
        // so the owner's listener is called even when callback is null.
        Bundle params = new Bundle();
        params.putInt("allianceId", allianceId);
        owner.updateListener.onHoldingResult(params, result);
    }
}
