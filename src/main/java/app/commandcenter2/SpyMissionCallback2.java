/*
 * Keeps a SpyMission with an asynchronous service call so the result can be matched to it. On
 * result, the mission is stored as a Serializable under "SpyMission" in a Bundle and passed, with
 * the result, to the owner's update listener.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyMissionCallback2 extends AbstractAsyncServiceCallback {
    public final SpyReportLauncher owner;
    public final SpyMission mission;

    public SpyMissionCallback2(SpyReportLauncher owner, ControllerCallbacks callbacks, SpyMission mission) {
        super(callbacks);
        this.owner = owner;
        this.mission = mission;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // This is skipped when the inherited callback is null.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SpyMission", mission);
            owner.updateListener.onHoldingResult(bundle, result);
        }
    }
}
