/*
 * Delivers a service result to the update listener of a FamilyTreeSupport, passing null where an
 * arguments bundle could go.
 */
package app.callbacks.familytree;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeDetailNullCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeSupport controller;

	public FamilyTreeDetailNullCallback(FamilyTreeSupport familyTreeSupport, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = familyTreeSupport;
	}

	/**
	 * There is no guard: a null controller or a null updateListener throws NullPointerException.
	 * The result is forwarded without a cast, so any Serializable type passes through.
	 */
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		this.controller.updateListener.onHoldingResult(null, e);
	}
}
