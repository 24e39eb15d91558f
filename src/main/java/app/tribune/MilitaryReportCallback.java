/*
 * Turns the military report service's result into navigation to MilitaryReportFragment, carrying
 * the result and the extras bundle. A MilitaryReportResultEntity first adds its generals-tab flag
 * to those extras.
 */
package app.tribune;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.militaryreport.MilitaryReportFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {
	public final Bundle extras;

	public MilitaryReportCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// With no controller callback there is nowhere to navigate, so the result is dropped.
		if (callback == null) {
			return;
		}

		if (result instanceof MilitaryReportResultEntity) {
			MilitaryReportResultEntity militaryReportResultEntity = (MilitaryReportResultEntity) result;
			// Writes into the bundle held from the constructor, so the caller's bundle changes
			// too. Results of other types navigate without this key.
			extras.putBoolean("has_generals_tab",
					militaryReportResultEntity.isShowGeneralsTab()
					);
		}
		NavigationRequest request = new NavigationRequest<>(MilitaryReportFragment.class, result, extras);
		callback.onNavigate(request);
	}
}
