/*
 * Reports a finished mission to the MissionsController's update listener and marks the update with
 * a fresh bundle holding isMissionFinish=true.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FinishMissionCallback extends AbstractAsyncServiceCallback {

	public final MissionsController controller;

	public FinishMissionCallback(MissionsController controller, Controller.ControllerCallbacks callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// A new bundle for each result means no extras are needed from the caller and none are
			// changed. MissionsController.finishMission creates this callback.
			Bundle extras = new Bundle();
			extras.putBoolean("isMissionFinish", true);
			controller.updateListener.onDataReceived(extras, result);
		}
	}
}
