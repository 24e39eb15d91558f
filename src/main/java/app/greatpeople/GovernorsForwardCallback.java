/*
 * Hands each service result to owner.updateListener.onHoldingResult along with the Bundle captured
 * at construction. When the inherited callback field is null, the result is dropped and nothing is
 * forwarded.
 */
package app.greatpeople;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GovernorsForwardCallback extends AbstractAsyncServiceCallback {

	public final Bundle arguments;
	public final GovernorsRequest owner;

	public GovernorsForwardCallback(GovernorsRequest owner,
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
