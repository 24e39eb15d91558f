/*
 * Navigates to the military report screen with whatever result the service returned, along with
 * the given bundle. When the result is a report-result entity, the bundle first gets
 * has_generals_tab from it.
 */
package app.commandcenter;

import android.os.Bundle;

import app.militaryreport.MilitaryReportFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {
	public final Bundle bundle;

	public MilitaryReportCallback(Bundle b, Controller.ControllerCallbacks callback) {
		super(callback);
		bundle = b;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			if (result instanceof MilitaryReportResultEntity) {
				final MilitaryReportResultEntity entity = (MilitaryReportResultEntity) result;
				// The bundle is changed in place, so the bundle the caller passed also holds this
				// flag. A null bundle throws here.
				bundle.putBoolean("has_generals_tab", entity.isShowGeneralsTab());
			}
			// Results of other types still navigate, but without the generals flag.
			NavigationRequest<Serializable> request = new NavigationRequest<>(MilitaryReportFragment.class, result, bundle);
			callback.onNavigate(request);
		}
	}
}
