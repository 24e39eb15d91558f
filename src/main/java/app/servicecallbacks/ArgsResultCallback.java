/*
 * Holds a Bundle until the async service replies. It then builds a NavigationRequest from the
 * reply and the Bundle, for the controller's callbacks to act on.
 */
package app.servicecallbacks;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import simulator.SimulatorTabsFragment;

/**
 * Opens SimulatorTabsFragment with the service result and the arguments given at construction.
 */
public final class ArgsResultCallback extends AbstractAsyncServiceCallback {
	public final Bundle arguments;
	public ArgsResultCallback(Bundle args, ControllerCallbacks callback) {
		super(callback);
		arguments = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// If no ControllerCallbacks were supplied, the result is dropped and no navigation occurs.
		if (callback != null) {
			// The result is passed untyped, so any Serializable is accepted; the stored Bundle
			// reference, possibly null, goes in as is.
			NavigationRequest request = new NavigationRequest<>(SimulatorTabsFragment.class, result, arguments);
			callback.onNavigate(request);
		}
	}
}
