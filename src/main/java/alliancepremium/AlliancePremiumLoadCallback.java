/*
 * Navigates to AlliancePremiumTabsFragment with the loaded result as its data and a null argument
 * bundle, so this path sets no IS_IN_ALLIANCE flag and the tab controller reads that flag as
 * false.
 */
package alliancepremium;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumTabsFragment;

public final class AlliancePremiumLoadCallback extends AbstractAsyncServiceCallback {
	public AlliancePremiumLoadCallback(ControllerCallbacks listener) {
		super(listener);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		NavigationRequest navigationRequest = new NavigationRequest(AlliancePremiumTabsFragment.class, result, null);
		callback.onNavigate(navigationRequest);
	}
}
