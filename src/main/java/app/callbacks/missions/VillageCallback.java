/*
 * Opens VillageView with a VillageEntity result and no extras. MissionsController.loadVillage
 * creates this callback.
 */
package app.callbacks.missions;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.village2.VillageView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageCallback extends AbstractAsyncServiceCallback {

	public VillageCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			NavigationRequest r = new NavigationRequest(VillageView.class, (VillageEntity) result, null);
			// The request is marked with clearBackStack, which the other navigation requests here
			// leave unset.
			r.clearBackStack = true;
			callback.onNavigate(r);
		}
	}
}
