/*
 * Ties a service result to the SpyMission it concerns. The mission goes into a Bundle under the
 * "SpyMission" key, and the owning SpyReportLauncher's update listener receives the bundle and the
 * result together.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyMissionResultCallback extends AbstractAsyncServiceCallback {
    public final SpyReportLauncher owner;
    public final SpyMission mission;

    public SpyMissionResultCallback(SpyReportLauncher owner, ControllerCallbacks callbacks, SpyMission mission) {
        super(callbacks);
        this.owner = owner;
        this.mission = mission;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // When the inherited callback is null, the result is dropped and the listener is not
        // called.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SpyMission", mission);
            owner.updateListener.onHoldingResult(bundle, result);
        }
    }
}
