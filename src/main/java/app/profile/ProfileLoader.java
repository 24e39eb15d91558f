/*
 * Loads a great person's profile through ProfileAsyncService. When the result arrives, it writes
 * the request flags into the inherited arguments bundle and navigates to
 * GreatPersonProfileFragment with that bundle. The flags are captured by the anonymous callback,
 * so they reach the bundle only after a response comes back.
 */
package app.profile;

import app.mvc.controller.NavigationRequest;
import app.greatpeople.profile.GreatPersonProfileFragment;
import app.greatpeoplecallbacks.GreatPersonProfilePage;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.ProfileAsyncService;

public final class ProfileLoader extends GreatPersonProfilePage {

	@Override
	public final void loadProfile2(final int personId, final boolean isPendingToCourt, final boolean isBaby, final boolean isAlive) {
		// The callback is built on this page's listener; if that listener is null, the result is
		// discarded and no arguments are written.
		AbstractAsyncServiceCallback profileCallback = new AbstractAsyncServiceCallback(this.listener) {
			@Override
			public final <E extends Serializable> void onServiceResult(E result) {
				if (this.callback != null) {
					// These writes go into the shared inherited bundle, so earlier values under
					// these keys are overwritten, and other keys are left as they were.
					ProfileLoader.super.arguments.putInt("personId", personId);
					ProfileLoader.super.arguments.putBoolean("isPendingToCourt", isPendingToCourt);
					ProfileLoader.super.arguments.putBoolean("isBaby", isBaby);
					ProfileLoader.super.arguments.putBoolean("isAlive", isAlive);
					// These two flags are set to true on every load, whatever the parameters.
					ProfileLoader.super.arguments.putBoolean("dont_go_to_top_of_screen", true);
					ProfileLoader.super.arguments.putBoolean("dismiss_back_buttton", true);

					NavigationRequest request = new NavigationRequest<>(GreatPersonProfileFragment.class,
							result, ProfileLoader.super.arguments);
					this.callback.onNavigate(request);
				}
			}
		};
		// This call only starts the load; navigation happens later, in onServiceResult.
		AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
				profileCallback).loadProfile(personId);
	}
}
