package app.alliance.polls2;

import app.alliance.polls.AlliancePollsCurrentFragment2;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the single poll screen with the loaded poll.
 */
public final class PollSingleCallback extends AbstractAsyncServiceCallback {

	public PollSingleCallback(Controller.ControllerCallbacks listener) {
		super(listener);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// Navigation is skipped when the callback is detached, like the sibling callbacks; the result must be an
		// AlliancePollsSinglePollLoadEntity or the cast throws.
		final NavigationRequest<AlliancePollsSinglePollLoadEntity> request =
				new NavigationRequest<>(
						AlliancePollsCurrentFragment2.class,
						(AlliancePollsSinglePollLoadEntity) result,
						null
				);
		if (this.callback != null) {
			this.callback.onNavigate(request);
		}
	}
}
