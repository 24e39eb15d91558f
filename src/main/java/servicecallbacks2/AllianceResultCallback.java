/*
 * Hands a service result to the holder's updateListener together with a Bundle whose "allianceId"
 * entry holds the id given at construction.
 */
package servicecallbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceResultCallback extends AbstractAsyncServiceCallback {
    public final ServiceHolder holder;
    public final int allianceId;

    public AllianceResultCallback(ServiceHolder controller, Controller.ControllerCallbacks callbacks, int allianceId) {
        super(callbacks);
        this.holder = controller;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle arg = new Bundle();
        arg.putInt("allianceId", this.allianceId);
        // The listener is called without a null check, so updateListener must be set before the
        // result arrives, or this throws NullPointerException.
        this.holder.updateListener.onHoldingResult(arg, result);
    }
}
