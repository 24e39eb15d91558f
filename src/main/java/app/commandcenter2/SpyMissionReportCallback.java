/*
 * Forwards a service result to a SpyController's update listener, together with the SpyMission it
 * concerns, stored under the SpyMission key.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyMissionReportCallback extends AbstractAsyncServiceCallback {
    public final SpyController reportController;
    /**
     * Fixed at construction and attached to every forwarded result.
     */
    public final SpyMission mission;

    public SpyMissionReportCallback(SpyController spyController, Controller.ControllerCallbacks controllerCallbacks, SpyMission spyMission) {
        super(controllerCallbacks);
        this.reportController = spyController;
        this.mission = spyMission;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // Nothing is forwarded when the inherited callback is null, even though the listener, not
        // that callback, receives the result.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SpyMission", this.mission);
            this.reportController.updateListener.onHoldingResult(bundle, model);
        }
    }
}
