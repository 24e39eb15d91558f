/*
 * Relays a service reply to the owning MilitaryReportController's update listener instead of
 * navigating.
 */
package app.militaryreportcontrol;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportRelayCallback extends AbstractAsyncServiceCallback {
    public final MilitaryReportController owner;

    public MilitaryReportRelayCallback(MilitaryReportController controller, ControllerCallbacks callbacks) {
        super(callbacks);
        this.owner = controller;
    }

    /**
     * Forwards only when a controller callback is set, always with a null first argument.
     * owner.updateListener must then be non-null, or a NullPointerException follows.
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            owner.updateListener.onHoldingResult(null, result);
        }
    }
}
