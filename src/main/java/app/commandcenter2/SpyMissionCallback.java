/*
 * Service callback that returns a result to a SpyController's updateListener, attaching the
 * SpyMission given at construction in a new bundle.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.mvc.controller.Controller;

public final class SpyMissionCallback extends AbstractAsyncServiceCallback {
    public final SpyMission mission;
    public final SpyController controller;

    public SpyMissionCallback(SpyController controller, Controller.ControllerCallbacks callbacks, SpyMission mission) {
        super(callbacks);
        this.controller = controller;
        this.mission = mission;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The result is forwarded only when controller callbacks exist; otherwise it is dropped.
        if (callback != null) {
            Bundle bundle = new Bundle();
            // The mission travels under the key "SpyMission", and a new bundle per result keeps
            // results apart.
            bundle.putSerializable("SpyMission", mission);
            controller.updateListener.onHoldingResult(bundle, result);
        }
    }
}
