/*
 * Hands a service result straight to the update listener of a FamilyTreeActionController, passing
 * null in place of an arguments bundle.
 */
package app.callbacks.familytree;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeActionCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeActionController controller;

	public FamilyTreeActionCallback(FamilyTreeActionController familyTreeActionController, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = familyTreeActionController;
	}

	/**
	 * Has no null check: the controller and its updateListener must both be set before a result
	 * arrives, or this throws NullPointerException. The result is passed on uncast.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		this.controller.updateListener.onHoldingResult(null, e);
	}
}
