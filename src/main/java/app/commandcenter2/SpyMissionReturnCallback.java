/*
 * Hands a service result and its SpyMission to a SpyReportController's update listener, with the
 * mission carried in a bundle under the SpyMission key.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyMissionReturnCallback extends AbstractAsyncServiceCallback {
    public final SpyReportController spyController;
    public final SpyMission mission;

    public SpyMissionReturnCallback(SpyReportController spyReportController, Controller.ControllerCallbacks controllerCallbacks, SpyMission spyMission) {
        super(controllerCallbacks);
        this.spyController = spyReportController;
        this.mission = spyMission;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // Skipped when no controller callback is attached. The body is the same as
        // SpyMissionSendCallback's, so the two classes differ only in type, not in behaviour.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SpyMission", this.mission);
            this.spyController.updateListener.onHoldingResult(bundle, model);
        }
    }
}
