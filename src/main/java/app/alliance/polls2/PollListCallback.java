/*
 * Turns a finished poll-list service result into navigation to AlliancePollsTabFragment, passing
 * the result as the entity and no bundle.
 */
package app.alliance.polls2;

import app.alliance.polls.AlliancePollsTabFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PollListCallback extends AbstractAsyncServiceCallback {

	public PollListCallback(Controller.ControllerCallbacks listener) {
		super(listener);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// When callback is null the result is dropped and no navigation request is built.
		if (this.callback != null) {
			NavigationRequest<E> request =
					new NavigationRequest<>(AlliancePollsTabFragment.class, result, null);
			this.callback.onNavigate(request);
		}
	}
}
