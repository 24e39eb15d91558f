/*
 * Receives the result of MapSearchRequester.searchPlayers. When controller callbacks are present,
 * it passes the result to the requester's updateListener with a null first argument.
 */
package ui.map.search;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PlayersSearchCallback extends AbstractAsyncServiceCallback {
	public final MapSearchRequester requester;

	public PlayersSearchCallback(MapSearchRequester requester, Controller.ControllerCallbacks callback) {
		super(callback);
		this.requester = requester;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			requester.updateListener.onHoldingResult(null, result);
		}
	}

}
