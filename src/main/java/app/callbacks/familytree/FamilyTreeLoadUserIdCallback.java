/*
 * Delivers a service result to a FamilyTreeLoadController's update listener, along with a new
 * bundle recording the user id fixed at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeLoadUserIdCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeLoadController controller;
	/**
	 * Copied into each outgoing bundle under "userId". A value of 15 means the listener reads
	 * getInt("userId") as 15.
	 */
	public final int userId;

	public FamilyTreeLoadUserIdCallback(FamilyTreeLoadController familyTreeLoadController, ControllerCallbacks controllerCallbacks, int i) {
		super(controllerCallbacks);
		this.controller = familyTreeLoadController;
		this.userId = i;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// Each call builds its own Bundle, so no bundle is shared between results. The
		// controller's updateListener must be non-null, or this throws.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", this.userId);
		this.controller.updateListener.onHoldingResult(bundle, e);
	}
}
