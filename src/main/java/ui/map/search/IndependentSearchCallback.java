/*
 * Receives results of the independent search that MapSearchRequester.searchIndependent2 starts.
 * Each result goes to the requester's updateListener.onHoldingResult with null as the first
 * argument.
 */
package ui.map.search;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class IndependentSearchCallback extends AbstractAsyncServiceCallback {
	public final MapSearchRequester requester;

	public IndependentSearchCallback(MapSearchRequester requester, Controller.ControllerCallbacks callback) {
		super(callback);
		this.requester = requester;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// The controller callbacks are only checked for null. The result itself goes to
		// requester.updateListener.
		if (callback != null) {
			requester.updateListener.onHoldingResult(null, result);
		}
	}

}
