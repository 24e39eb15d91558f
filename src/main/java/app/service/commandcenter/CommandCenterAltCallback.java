/*
 * Converts a finished service call into a navigation to CommandCenterFragment, with the result
 * cast to CommandCenterEntity and no argument bundle.
 */
package app.service.commandcenter;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.commandcenter3.CommandCenterFragment;

public final class CommandCenterAltCallback extends AbstractAsyncServiceCallback {
	public CommandCenterAltCallback(final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// A null inherited callback turns this method into a no-op.
		if (callback != null) {
			// The cast throws ClassCastException if the result is not a CommandCenterEntity; a
			// null model is passed on as null.
			callback.onNavigate(new NavigationRequest<>(
					CommandCenterFragment.class, (CommandCenterEntity) model, null));
		}
	}
}
