/*
 * Passes every service result straight to the LoginFlowController's updateListener with a null
 * bundle.
 */
package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResultForwardCallback extends AbstractAsyncServiceCallback {

	public final LoginFlowController presenter;

	public ResultForwardCallback(LoginFlowController presenter, Controller.ControllerCallbacks listener) {
		super(listener);
		this.presenter = presenter;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// There is no null check on callback here, so the result is forwarded even when callback
		// is null.
		this.presenter.updateListener.onHoldingResult(null, result);
	}
}
