/*
 * Forwards a service result to the owning ServiceController's update listener. It sends a new
 * Bundle that holds the alliance id given at construction, under the key allianceId.
 */
package app.service.callbacks4;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class AllianceIdResultCallback extends AbstractAsyncServiceCallback {
    public final ServiceController owner;
    public final int allianceId;

    public AllianceIdResultCallback(ServiceController owner, Controller.ControllerCallbacks callback, int allianceId) {
        super(callback);

        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", allianceId);

        // Both owner and owner.updateListener must be non-null when the result arrives, as neither
        // is checked.
        owner.updateListener.onUpdate(bundle, entity);
    }
}
