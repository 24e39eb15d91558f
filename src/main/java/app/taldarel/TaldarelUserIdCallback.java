package app.taldarel;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Hands a taldarel result back to the controller's update listener, tagged with the user id it
 * was requested for.
 */
public final class TaldarelUserIdCallback extends AbstractAsyncServiceCallback {
	public final TaldarelController controller;
	public final int userId;

	public TaldarelUserIdCallback(TaldarelController taldarelController, ControllerCallbacks controllerCallbacks, int i) {
		super(controllerCallbacks);
		this.controller = taldarelController;
		this.userId = i;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A fresh bundle per result means no earlier result's arguments are carried over.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", this.userId);
		this.controller.updateListener.onHoldingResult(bundle, e);
	}
}
