/*
 * Passes a service result to a CapitulationController's update listener, together with a new
 * Bundle holding the user id given at construction.
 */
package app.capitulation;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CapitulationUserIdCallback extends AbstractAsyncServiceCallback {
	public final CapitulationController controller;
	/**
	 * Written under "userId" in every result bundle. Constructing with 5 means the listener's
	 * getInt("userId") returns 5.
	 */
	public final int userId;

	public CapitulationUserIdCallback(CapitulationController capitulationController, ControllerCallbacks controllerCallbacks, int i) {
		super(controllerCallbacks);
		this.controller = capitulationController;
		this.userId = i;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A new Bundle per result keeps deliveries independent. updateListener must be non-null
		// when this runs, or this throws.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", this.userId);
		this.controller.updateListener.onHoldingResult(bundle, e);
	}
}
