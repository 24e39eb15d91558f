/*
 * Delivers a service result, uncast, to a CapitulationController's update listener, passing null
 * as the arguments bundle.
 */
package app.capitulation;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CapitulationCallback extends AbstractAsyncServiceCallback {
	public final CapitulationController controller;

	public CapitulationCallback(CapitulationController capitulationController, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = capitulationController;
	}

	/**
	 * Has no null check, so the controller and its updateListener must both be set before a result
	 * arrives, or this throws NullPointerException.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		this.controller.updateListener.onHoldingResult(null, e);
	}
}
