/*
 * Carries an alliance id through an asynchronous service call. On result, it hands the result,
 * plus a Bundle holding the id under "allianceId", to the spy controller's update listener.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdCallback2 extends AbstractAsyncServiceCallback {
    public final SpyController owner;
    public final int allianceId;

    public AllianceIdCallback2(SpyController owner, ControllerCallbacks callbacks, int allianceId) {
        super(callbacks);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // This forwards the result even when the inherited callback is null.
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", allianceId);
        owner.updateListener.onHoldingResult(bundle, result);
    }
}
