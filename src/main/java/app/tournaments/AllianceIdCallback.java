/*
 * Passes an async service result to the update listener of a TournamentsBaseHolder. It tags the
 * result with the alliance id given at construction.
 */
package app.tournaments;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdCallback extends AbstractAsyncServiceCallback {
    public final TournamentsBaseHolder relay;
    public final int allianceId;

    public AllianceIdCallback(TournamentsBaseHolder relay, ControllerCallbacks callback, int allianceId) {
        super(callback);
        this.relay = relay;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle extras = new Bundle();
        // The receiver reads the id under this exact key. The result, null included, goes to the
        // listener unchanged.
        extras.putInt("allianceId", allianceId);
        relay.updateListener.onHoldingResult(extras, result);
    }
}
