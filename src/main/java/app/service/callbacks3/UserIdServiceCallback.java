/*
 * Delivers an asynchronous service result to the owning handler's update listener, together with a
 * Bundle holding the user id fixed at construction, but only while a controller callback is
 * present.
 */
package app.service.callbacks3;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdServiceCallback extends AbstractAsyncServiceCallback {
	public final int userId;
	public final UserServiceHandler owner;

	public UserIdServiceCallback(int userId, UserServiceHandler owner,
			Controller.ControllerCallbacks callback) {
		super(callback);
		this.userId = userId;
		this.owner = owner;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// The callback itself is never called here; it only decides whether delivery happens.
		if (callback != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("userId", userId);

			owner.updateListener.deliverResult(bundle, result);
		}
	}
}
