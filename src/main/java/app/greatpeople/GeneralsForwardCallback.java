/*
 * Relays an asynchronous service result to the owning GovernorsRequest's updateListener through
 * onHoldingResult, together with the Bundle given at construction, but only while the controller
 * callbacks passed to the superclass are non-null.
 */
package app.greatpeople;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GeneralsForwardCallback extends AbstractAsyncServiceCallback {

	public final Bundle arguments;
	public final GovernorsRequest owner;

	public GeneralsForwardCallback(GovernorsRequest owner,
	                               Controller.ControllerCallbacks callback,
	                               Bundle arguments) {
		super(callback);
		this.owner = owner;
		this.arguments = arguments;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			owner.updateListener.onHoldingResult(arguments, result);
		}
	}
}
