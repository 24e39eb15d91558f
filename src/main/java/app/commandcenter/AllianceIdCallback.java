/*
 * Hands an async service result to the report holder's update listener with a new Bundle that
 * holds the alliance id given at construction under the key allianceId; the controller callback
 * passed in goes only to the superclass.
 */
package app.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.mvc.controller.Controller;

public final class AllianceIdCallback extends AbstractAsyncServiceCallback {
	public final ReportFragmentHolder reportHolder;
	public final int allianceId;

	public AllianceIdCallback(ReportFragmentHolder holder, Controller.ControllerCallbacks callback, int a) {
		super(callback);
		reportHolder = holder;
		allianceId = a;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		Bundle b = new Bundle();
		b.putInt("allianceId", allianceId);
		reportHolder.updateListener.onHoldingResult(b, result);
	}
}
