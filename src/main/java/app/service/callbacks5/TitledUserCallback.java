/*
 * Opens the profile tabs fragment for a user, passing the service result as the payload along with
 * a bundle holding the given title and user id.
 */
package app.service.callbacks5;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.profile2.ProfileTabsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TitledUserCallback extends AbstractAsyncServiceCallback {

	public final String title;
	public final int userId;

	public TitledUserCallback(int userId, ControllerCallbacks controllerCallbacks, String title) {
		super(controllerCallbacks);
		this.title = title;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Returns early when there are no controller callbacks, so no bundle is built.
		if (callback == null) {
			return;
		}
		Bundle data = new Bundle();
		data.putString("title", title);
		data.putInt("userId", userId);
		// The result is sent without a cast, so any result, including null, reaches the profile
		// tabs.
		NavigationRequest<E> navigationRequest = new NavigationRequest<>(ProfileTabsFragment.class, result, data);
		callback.onNavigate(navigationRequest);
	}
}
