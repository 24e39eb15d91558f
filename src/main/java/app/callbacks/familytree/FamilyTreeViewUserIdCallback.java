/*
 * Passes a service result to a FamilyTreeViewController's update listener, together with a new
 * Bundle carrying the user id set at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeViewUserIdCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeViewController controller;
	/**
	 * Copied under "userId" into each result bundle. With 9 here, the listener's getInt("userId")
	 * returns 9.
	 */
	public final int userId;

	public FamilyTreeViewUserIdCallback(FamilyTreeViewController familyTreeViewController, ControllerCallbacks controllerCallbacks, int i) {
		super(controllerCallbacks);
		this.controller = familyTreeViewController;
		this.userId = i;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A new Bundle is built for every result, so bundles are never reused across calls.
		// updateListener must already be set on the controller.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", this.userId);
		this.controller.updateListener.onHoldingResult(bundle, e);
	}
}
