/*
 * Opens GreatPersonProfileFragment for the person id given at construction once the async service
 * returns, passing the result as the fragment's data.
 */
package app.servicecallbacks;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.greatpeople.profile.GreatPersonProfileFragment;

public final class PersonResultCallback extends AbstractAsyncServiceCallback {
	public final int personId;
	public PersonResultCallback(int personId, ControllerCallbacks callback) {
		super(callback);
		this.personId = personId;
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing happens without ControllerCallbacks.
		if (callback != null) {
			// The flags are fixed: the profile always opens as a living person who is neither
			// pending to court nor a baby, with dont_go_to_top_of_screen set to true.
			Bundle args = new Bundle();
			args.putInt("personId", personId);
			args.putBoolean("isPendingToCourt", false);
			args.putBoolean("isBaby", false);
			args.putBoolean("isAlive", true);
			args.putBoolean("dont_go_to_top_of_screen", true);
			NavigationRequest request = new NavigationRequest<>(GreatPersonProfileFragment.class, result, args);
			callback.onNavigate(request);
		}
	}
}
