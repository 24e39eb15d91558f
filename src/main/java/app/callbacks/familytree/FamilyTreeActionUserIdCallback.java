/*
 * Forwards a service result to a FamilyTreeActionController's update listener, together with a new
 * bundle that carries the user id fixed at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeActionUserIdCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeActionController controller;
	/**
	 * Written into each result bundle under the key "userId". For example, 42 here lets the
	 * listener read getInt("userId") as 42.
	 */
	public final int userId;

	public FamilyTreeActionUserIdCallback(FamilyTreeActionController familyTreeActionController, ControllerCallbacks controllerCallbacks, int i) {
		super(controllerCallbacks);
		this.controller = familyTreeActionController;
		this.userId = i;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A new Bundle is built on every call, so a listener that keeps or edits one call's bundle
		// never affects another's.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", this.userId);
		this.controller.updateListener.onHoldingResult(bundle, e);
	}
}
