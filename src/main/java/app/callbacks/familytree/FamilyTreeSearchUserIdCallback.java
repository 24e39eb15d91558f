/*
 * Forwards a service result to a FamilyTreeController's update listener, together with a new
 * Bundle holding the user id passed to the constructor.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeSearchUserIdCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeController controller;
	/**
	 * Stored under "userId" in every result bundle. Constructing with 3 means each listener call
	 * sees getInt("userId") equal to 3.
	 */
	public final int userId;

	public FamilyTreeSearchUserIdCallback(FamilyTreeController familyTreeController, ControllerCallbacks controllerCallbacks, int i) {
		super(controllerCallbacks);
		this.controller = familyTreeController;
		this.userId = i;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A new Bundle per call means a listener that keeps one bundle is unaffected by later
		// results. updateListener must be set beforehand.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", this.userId);
		this.controller.updateListener.onHoldingResult(bundle, e);
	}
}
