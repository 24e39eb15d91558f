/*
 * Sets has_general in the extras from the spy report, then opens SpyReportFragment with the report
 * and those extras.
 */
package app.callbacks.missions;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.click.SpyReportFragment;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyReportCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public SpyReportCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// A non-null result that is not a SpyReportEntity fails at this cast. has_general is
			// true only when both the holding and its general are non-null; for example, a holding
			// without a general gives false.
			SpyReportEntity entity = (SpyReportEntity) result;
			if (entity.getHolding() != null && entity.getHolding().getGeneral() != null) {
				extras.putBoolean("has_general", true);
			} else {
				extras.putBoolean("has_general", false);
			}
			// extras must be non-null, because both branches above write into it before
			// navigation.
			NavigationRequest r = new NavigationRequest(SpyReportFragment.class, result, extras);
			callback.onNavigate(r);
		}
	}
}
