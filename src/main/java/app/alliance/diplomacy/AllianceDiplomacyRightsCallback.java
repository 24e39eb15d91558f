/*
 * Navigates to the diplomacy fragment with the service result as data. The argument bundle's
 * has_rights flag is set to true whatever the result contains.
 */
package app.alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.alliance.diplomacy3.AllianceDiplomacyFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceDiplomacyRightsCallback extends AbstractAsyncServiceCallback {
	public AllianceDiplomacyRightsCallback(ControllerCallbacks listener) {
		super(listener);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// When the inherited callback is null, nothing is built and no navigation happens.
		if (callback != null) {
			Bundle arg = new Bundle();
			arg.putBoolean("has_rights", true);
			NavigationRequest request = new NavigationRequest<>(AllianceDiplomacyFragment.class, result, arg);
			callback.onNavigate(request);
		}
	}
}
