/*
 * Hands the military report service's reply to the controller as a navigation request to
 * MilitaryReportFragment. When the reply is a MilitaryReportResultEntity, its show-generals flag
 * is first copied into the extras that travel with the request.
 */
package app.tribune;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.militaryreport.MilitaryReportFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportRelayCallback extends AbstractAsyncServiceCallback {
	public final Bundle extras;

	public MilitaryReportRelayCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// The reply is ignored when the controller callback given to super is null.
		if (callback == null) {
			return;
		}

		if (result instanceof MilitaryReportResultEntity) {
			MilitaryReportResultEntity militaryReportResultEntity = (MilitaryReportResultEntity) result;
			// The flag is put on the same extras object the constructor received. Any other result
			// type leaves the key unset.
			extras.putBoolean("has_generals_tab",
					militaryReportResultEntity.isShowGeneralsTab()
			);
		}

		NavigationRequest request = new NavigationRequest<>(MilitaryReportFragment.class, result, extras);
		callback.onNavigate(request);
	}
}
