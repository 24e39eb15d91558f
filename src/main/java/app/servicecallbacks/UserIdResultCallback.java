/*
 * Hands an async service result to a SimulatorController's updateListener, together with a Bundle
 * holding the user id.
 */
package app.servicecallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdResultCallback extends AbstractAsyncServiceCallback {
	public final SimulatorController parent;
	public final int userId;
	public UserIdResultCallback(SimulatorController parent, ControllerCallbacks callback, int userId) {
		super(callback);
		this.parent = parent;
		this.userId = userId;
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Skipped when built without ControllerCallbacks. Otherwise a new Bundle uses key userId,
		// so userId 7 gives getInt("userId") == 7.
		if (callback != null) {
			Bundle args = new Bundle();
			args.putInt("userId", userId);
			parent.updateListener.onHoldingResult(args, result);
		}
	}
}
