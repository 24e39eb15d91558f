/*
 * Navigates to MilitaryReportFragment with the service result and the caller's argument bundle. It
 * first writes has_generals_tab into that bundle when the result is a MilitaryReportResultEntity.
 */
package app.servicecallbacks;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.militaryreport.MilitaryReportFragment;

public final class MilitaryReportResultCallback extends AbstractAsyncServiceCallback {
	public final Bundle arguments;

	public MilitaryReportResultCallback(Bundle args, ControllerCallbacks callback) {
		super(callback);
		arguments = args;
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// Other result types pass the bundle on as it came, keeping any earlier
			// has_generals_tab value.
			if (result instanceof MilitaryReportResultEntity) {
				MilitaryReportResultEntity entity = (MilitaryReportResultEntity) result;
				arguments.putBoolean("has_generals_tab", entity.isShowGeneralsTab());
			}
			callback.onNavigate(new NavigationRequest<>(MilitaryReportFragment.class, result, arguments));
		}
	}
}
