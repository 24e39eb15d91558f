/*
 * Async service callback that passes each result of a tech-tree service on to the update listener
 * of the calculator that owns it.
 */
package app.techtreecontrol;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TechTreeForwardCallback extends AbstractAsyncServiceCallback {

	public final TechTreeCalculator owner;

	public TechTreeForwardCallback(TechTreeCalculator owner, Controller.ControllerCallbacks callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The arguments bundle is null. owner.updateListener is called without a null check, so it
		// must be set before the result arrives.
		owner.updateListener.onHoldingResult(null, result);
	}
}
