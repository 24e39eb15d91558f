/*
 * Opens ChooseRealmSettingsFragment with the service result as its model and no arguments bundle,
 * provided controller callbacks are present.
 */
package app.session.callbacks;

import java.io.Serializable;

import app.chooserealm.ChooseRealmSettingsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ChooseRealmCallback extends AbstractAsyncServiceCallback{

	public ChooseRealmCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if(callback!=null){
			// The result must be a ChooseRealmEntity; for any other type the cast throws
			// ClassCastException.
			NavigationRequest<ChooseRealmEntity> request=new NavigationRequest<ChooseRealmEntity>(ChooseRealmSettingsFragment.class, (ChooseRealmEntity) result, null);
			callback.onNavigate(request);
		}
	}

}
