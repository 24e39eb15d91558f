/*
 * Passes a service result straight to the report holder's update listener along with the Bundle
 * given at construction, unchanged.
 */
package app.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.mvc.controller.Controller;

public final class ReportDispatchCallback extends AbstractAsyncServiceCallback {
	public final ReportFragmentHolder reportHolder;
	public final Bundle bundle;

	public ReportDispatchCallback(ReportFragmentHolder holder, Controller.ControllerCallbacks callback, Bundle b) {
		super(callback);
		reportHolder = holder;
		bundle = b;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// No null check on the controller callback here: the holder's listener is called whenever
		// a result arrives.
		reportHolder.updateListener.onHoldingResult(bundle, result);
	}
}
