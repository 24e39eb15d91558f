/*
 * Forwards the failure, finish and start events of a service call to the controller's onFailure,
 * onFinish and onStart. Each event is skipped while the callback is null; subclasses handle
 * results.
 */
package org.pelrirel.android.v6.mvc.service;

import app.mvc.controller.Controller;

public abstract class AbstractAsyncServiceCallback implements AsyncService.AsyncServiceCallback {
	protected Controller.ControllerCallbacks callback;

	public AbstractAsyncServiceCallback(Controller.ControllerCallbacks callback) {
		this.callback = callback;
	}

	@Override
	public void onServiceCallFailed() {
		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	public void onServiceCallFinish() {
		if (callback != null) {
			callback.onFinish();
		}
	}

	@Override
	public void onServiceCallStart() {
		if (callback != null) {
			callback.onStart();
		}
	}
}
