/*
 * Navigates to MilitaryReportFragment with the service result as the model and the caller's bundle
 * as the arguments. Before that, it records in that bundle whether the report has a generals tab.
 */
package app.reports;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.militaryreport.MilitaryReportFragment;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {
	public final Bundle arguments;

	public MilitaryReportCallback(Bundle args, ControllerCallbacks callback) {
		super(callback);
		arguments = args;
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// For any other result type, the bundle is passed on as it came, so an earlier
			// has_generals_tab value stays in it.
			if (result instanceof MilitaryReportResultEntity) {
				MilitaryReportResultEntity entity = (MilitaryReportResultEntity) result;
				arguments.putBoolean("has_generals_tab", entity.isShowGeneralsTab());
			}
			callback.onNavigate(new NavigationRequest<>(MilitaryReportFragment.class, result, arguments));
		}
	}
}
