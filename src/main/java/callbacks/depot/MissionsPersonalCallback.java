/*
 * Decides the next step after a service result. When the result carries no blocking message, it
 * chains a personal missions load. When it does, it navigates to the depot station fragment with
 * the result.
 */
package callbacks.depot;

import java.io.Serializable;

import app.depotstation.DepotStationFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class MissionsPersonalCallback extends AbstractAsyncServiceCallback {

	/**
	 * Supplies the listener that the chained personal missions load reports to.
	 */
	public final MissionsController controller;

	public MissionsPersonalCallback(MissionsController controller, Controller.ControllerCallbacks callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E value) {
		// Without callbacks neither branch runs.
		if (callback != null) {
			// The result is cast to BaseEntity, so it must be of that type. An AllianceTabCallback
			// built with the controller's listener, not this callback, handles the chained result.
			if (!AbstractView.hasBlockingMessage((BaseEntity) value)) {
				AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
						new AllianceTabCallback(controller.listener)).loadPersonalMissions();
			} else {
				// The result with its blocking message becomes the fragment's data, with no
				// arguments.
				NavigationRequest nextRequest = new NavigationRequest<>(
						DepotStationFragment.class, value, null);
				callback.onNavigate(nextRequest);
			}
		}
	}
}
