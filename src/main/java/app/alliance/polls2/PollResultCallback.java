/*
 * Forwards a poll service result to the presenter's updateListener with a null bundle.
 */
package app.alliance.polls2;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PollResultCallback extends AbstractAsyncServiceCallback {

	public final AlliancePollsPresenter presenter;

	public PollResultCallback(AlliancePollsPresenter presenter, Controller.ControllerCallbacks listener) {
		super(listener);
		this.presenter = presenter;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// Nothing is forwarded while callback is null.
		if (this.callback != null) {
			this.presenter.updateListener.onHoldingResult(null, result);
		}
	}
}
