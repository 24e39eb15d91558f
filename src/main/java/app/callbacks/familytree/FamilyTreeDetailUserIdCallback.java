/*
 * Passes a service result to a FamilyTreeSupport's update listener, together with a new Bundle
 * holding the user id supplied at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeDetailUserIdCallback extends AbstractAsyncServiceCallback {
	public final FamilyTreeSupport controller;
	/**
	 * Stored once and copied into every result bundle under "userId". Constructing with 7 makes
	 * each delivered bundle return 7 from getInt("userId").
	 */
	public final int userId;

	public FamilyTreeDetailUserIdCallback(FamilyTreeSupport familyTreeSupport, ControllerCallbacks controllerCallbacks, int i) {
		super(controllerCallbacks);
		this.controller = familyTreeSupport;
		this.userId = i;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A new Bundle per result keeps deliveries independent. No null check follows, so
		// updateListener must be set by the time results arrive.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", this.userId);
		this.controller.updateListener.onHoldingResult(bundle, e);
	}
}
