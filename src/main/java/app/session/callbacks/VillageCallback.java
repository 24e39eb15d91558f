/*
 * Routes a result to VacationFragment2. onServiceResult casts it to VillageEntity and sends it as
 * a NavigationRequest with no Bundle to the stored controller callbacks.
 */
package app.session.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.vacation.VacationFragment2;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageCallback extends AbstractAsyncServiceCallback{

	public VillageCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The result is dropped without callbacks. Any non-null result must be a VillageEntity or
		// the cast throws ClassCastException.
		if(callback!=null){
			NavigationRequest<VillageEntity> request=new NavigationRequest<VillageEntity>(VacationFragment2.class, (VillageEntity) result, null);
			callback.onNavigate(request);
		}
	}

}
