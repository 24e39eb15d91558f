/*
 * Navigates to VacationFragment2 with caller-supplied arguments. The constructor keeps a Bundle
 * and the controller callbacks, and onServiceResult casts the result to VillageEntity and sends it
 * with that Bundle as a NavigationRequest.
 */
package app.session.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.vacation.VacationFragment2;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class VillageBundleCallback extends AbstractAsyncServiceCallback{

	/**
	 * Attached unchanged to every navigation.
	 */
	public final Bundle bundle;
	
	public VillageBundleCallback(final Bundle bundle, final ControllerCallbacks callback) {
		super(callback);
		this.bundle=bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// No callbacks means no navigation. A non-null result that is not a VillageEntity fails
		// the cast.
		if(callback!=null){
			NavigationRequest<VillageEntity> request=new NavigationRequest<VillageEntity>(VacationFragment2.class, (VillageEntity) result, bundle);
			callback.onNavigate(request);
		}
	}

}
