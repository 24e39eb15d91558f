/*
 * Carries an alliance id through an asynchronous service call. When the result arrives, the id is
 * put into a Bundle under "allianceId" and passed, with the result, to the owning controller's
 * update listener.
 */
package app.alliance6;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceCallback extends AbstractAsyncServiceCallback {
    public final AllianceController owner;
    public final int allianceId;

    public AllianceCallback(AllianceController owner, ControllerCallbacks callbacks, int allianceId) {
        super(callbacks);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Nothing is forwarded while the inherited callback is null.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("allianceId", allianceId);
            owner.updateListener.onHoldingResult(bundle, result);
        }
    }
}
