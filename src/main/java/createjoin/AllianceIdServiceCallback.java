/*
 * Service callback that forwards a result to the create-alliance controller's holding listener,
 * tagged with the alliance id it was built with. The id travels in a Bundle under the key
 * "allianceId", so the receiver can tell which alliance the result belongs to.
 */
package createjoin;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdServiceCallback extends AbstractAsyncServiceCallback {
    public final CreateAllianceController controller;
    /**
     * Fixed at construction and copied into every result bundle.
     */
    public final int allianceId;

    public AllianceIdServiceCallback(CreateAllianceController controller, Controller.ControllerCallbacks controllerCallbacks, int allianceId) {
        super(controllerCallbacks);
        this.controller = controller;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", allianceId);
        // Unlike the anonymous callback in createAlliance, updateListener is not null-checked
        // here, so it must be set before a result arrives.
        controller.updateListener.onHoldingResult(bundle, result);
    }
}
