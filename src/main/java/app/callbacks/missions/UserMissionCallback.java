/*
 * Sends any result to the HotOffersController's update listener with a new bundle that holds only
 * userId.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserMissionCallback extends AbstractAsyncServiceCallback {

	public final int userId;
	public final HotOffersController controller;

	public UserMissionCallback(HotOffersController controller, Controller.ControllerCallbacks callback, int userId) {
		super(callback);
		this.controller = controller;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// There is no callback check, so the update is delivered even when the controller
		// callbacks are null.
		Bundle extras = new Bundle();
		extras.putInt("userId", userId);
		controller.updateListener.onDataReceived(extras, result);
	}
}
