/*
 * Hands a poll-removal result to the presenter's updateListener together with a bundle whose
 * "fromRemove" flag is true.
 */
package app.alliance.polls2;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PollRemoveResultCallback extends AbstractAsyncServiceCallback {

	/**
	 * Presenter whose updateListener receives the removal result.
	 */
	public final AlliancePollsPresenter presenter;

	public PollRemoveResultCallback(AlliancePollsPresenter presenter, Controller.ControllerCallbacks callbacks) {
		super(callbacks);
		this.presenter = presenter;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		if (this.callback != null) {
			// The flag separates this delivery from PollResultCallback, which forwards its result
			// with a null bundle instead.
			final Bundle bundle = SharedHelpers.booleanBundle("fromRemove", true);
			this.presenter.updateListener.onHoldingResult(bundle, result);
		}
	}
}
