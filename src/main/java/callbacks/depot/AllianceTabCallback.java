package callbacks.depot;

import android.os.Bundle;

import java.io.Serializable;

import missions.MissionsViewFragment;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

/**
 * The Class AllianceTabCallback.
 */
public final class AllianceTabCallback extends AbstractAsyncServiceCallback {

	/**
	 * Constructor
	 *
	 * @param callbacks
	 *            activity callbacks
	 */
	public AllianceTabCallback(Controller.ControllerCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if (callback != null) {
			// The hasAlliance flag comes from the personal missions result, and the first tab is
			// always selected.
			boolean hasAlliance = e instanceof MissionsPersonalEntity && ((MissionsPersonalEntity) e).isInAlliance();

			Bundle args = new Bundle();
			args.putBoolean("hasAlliance", hasAlliance);
			args.putInt("arg_selected_tab", 0);
			NavigationRequest nextRequest = new NavigationRequest<>(MissionsViewFragment.class, e, args);
			callback.onNavigate(nextRequest);
		}
	}
}
