/*
 * Hands a service result to the parent controller's update listener, together with a Bundle that
 * holds the alliance id under "allianceId". The receiver can then read which alliance id the
 * request was made with.
 */
package app.callback;

import app.mvc.controller.BaseController;
import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdForwardCallback extends AbstractAsyncServiceCallback {
    public final BaseController parent;
    public final int allianceId;

    public AllianceIdForwardCallback(BaseController parent,
                                     Controller.ControllerCallbacks callback,
                                     int allianceId) {
        super(callback);
        this.parent = parent;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E data) {
        Bundle extras = new Bundle();
        extras.putInt("allianceId", allianceId);
        parent.updateListener.onHoldingResult(extras, data);
    }
}
