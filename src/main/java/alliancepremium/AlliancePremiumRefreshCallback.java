/*
 * Navigates again to AlliancePremiumTabsFragment with the refreshed result and a null argument
 * bundle. It does the same as AlliancePremiumLoadCallback, so IS_IN_ALLIANCE reads as false
 * afterwards.
 */
package alliancepremium;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumTabsFragment;

public final class AlliancePremiumRefreshCallback extends AbstractAsyncServiceCallback {
	public AlliancePremiumRefreshCallback(ControllerCallbacks listener) {
		super(listener);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		NavigationRequest navigationRequest = new NavigationRequest(AlliancePremiumTabsFragment.class, result, null);
		callback.onNavigate(navigationRequest);
	}
}
