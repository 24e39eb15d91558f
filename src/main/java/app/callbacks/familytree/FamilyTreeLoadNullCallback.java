/*
 * Sends a service result, uncast, to a FamilyTreeLoadController's update listener, with null in
 * place of an arguments bundle.
 */
package app.callbacks.familytree;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeLoadNullCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeLoadController controller;

	public FamilyTreeLoadNullCallback(FamilyTreeLoadController familyTreeLoadController, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = familyTreeLoadController;
	}

	/**
	 * No null check here, unlike the navigation callbacks: if updateListener is unset when a
	 * result arrives, this throws NullPointerException instead of dropping the result.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		this.controller.updateListener.onHoldingResult(null, e);
	}
}
