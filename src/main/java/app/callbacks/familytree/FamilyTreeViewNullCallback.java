/*
 * Hands a service result, uncast, to a FamilyTreeViewController's update listener, with null as
 * the arguments bundle.
 */
package app.callbacks.familytree;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeViewNullCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeViewController controller;

	public FamilyTreeViewNullCallback(FamilyTreeViewController familyTreeViewController, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = familyTreeViewController;
	}

	/**
	 * Runs without a null check. If the controller or its updateListener is null when a result
	 * arrives, this throws NullPointerException rather than skipping the result.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		this.controller.updateListener.onHoldingResult(null, e);
	}
}
