/*
 * Forwards an async service result to the report holder's update listener with a Bundle holding
 * the user id and a fromAllianceMembers flag set to true.
 */
package app.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import app.mvc.controller.Controller;

public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {
	public final ReportFragmentHolder reportHolder;
	public final int userId;

	public AllianceMembersCallback(ReportFragmentHolder holder, Controller.ControllerCallbacks callback, int userId) {
		super(callback);
		reportHolder = holder;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing is forwarded when the inherited controller callback is null, even though the
		// holder, not the callback, receives the result.
		if (callback != null) {
			Bundle b = new Bundle();
			b.putInt("userId", userId);
			b.putBoolean("fromAllianceMembers", true);
			reportHolder.updateListener.onHoldingResult(b, result);
		}
	}
}
