/*
 * Navigates to ProfileTabsFragment with the profile result and a bundle whose "is_own_profile"
 * flag is true.
 */
package app.home.navigation;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OwnProfileCallback extends AbstractAsyncServiceCallback {

	public OwnProfileCallback(Controller.ControllerCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// Unlike most sibling callbacks, a null result is also dropped, so an empty answer never
		// opens the profile screen.
		if (this.callback != null && result != null) {
			final Bundle bundle = SharedHelpers.booleanBundle("is_own_profile", true);
			final NavigationRequest request =
					new NavigationRequest(ProfileTabsFragment.class, result, bundle);
			this.callback.onNavigate(request);
		}
	}
}
