/*
 * Forwards a finished service result to the controller callbacks as navigation to
 * GovernmentEffectsFragment, with no extras.
 */
package governments;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import governments2.GovernmentEffectsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GovernmentsBonusEffectsCallback extends
		AbstractAsyncServiceCallback {
	public GovernmentsBonusEffectsCallback(
			Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// Skips navigation when no callback is set. A result that is not a
		// GovernmentsBonusEffectsEntity fails the cast with ClassCastException.
		if (this.callback != null) {
			this.callback.onNavigate(
				new NavigationRequest<>(
					GovernmentEffectsFragment.class, 
					(GovernmentsBonusEffectsEntity)e, 
					null));
		}
	}
}
