/*
 * Passes a service result unchanged to a FamilyTreeController's update listener, giving null as
 * the arguments bundle.
 */
package app.callbacks.familytree;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeSearchNullCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeController controller;

	public FamilyTreeSearchNullCallback(FamilyTreeController familyTreeController, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = familyTreeController;
	}

	/**
	 * Has no guard against a missing listener: both controller and updateListener must be set, or
	 * this throws NullPointerException. The result is forwarded as any Serializable.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		this.controller.updateListener.onHoldingResult(null, e);
	}
}
