/*
 * Service callback that passes each result to the WarsActionHandler's update listener, together
 * with a Bundle holding the alliance id given at construction. The listener can then tell which
 * alliance the result belongs to.
 */
package app.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdCallback extends AbstractAsyncServiceCallback {
    public final WarsActionHandler handler;
    public final int allianceId;

    public AllianceIdCallback(WarsActionHandler warsActionHandler, Controller.ControllerCallbacks controllerCallbacks, int allianceId) {
        super(controllerCallbacks);
        this.handler = warsActionHandler;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle extras = new Bundle();
        extras.putInt("allianceId", this.allianceId);
        // There is no null check on the controller callbacks here; the call depends only on
        // handler.updateListener being set.
        this.handler.updateListener.onHoldingResult(extras, result);
    }
}
