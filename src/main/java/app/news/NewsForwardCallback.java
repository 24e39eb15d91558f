/*
 * Passes each service result to the owning NewsHandler's updateListener.onHoldingResult with null
 * arguments, provided the inherited controller callbacks are non-null; otherwise the result is
 * discarded.
 */
package app.news;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NewsForwardCallback extends AbstractAsyncServiceCallback {
	public final NewsHandler owner;

	public NewsForwardCallback(NewsHandler owner, Controller.ControllerCallbacks callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			owner.updateListener.onHoldingResult(null, result);
		}
	}
}
