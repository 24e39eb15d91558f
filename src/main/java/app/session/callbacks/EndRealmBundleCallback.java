/*
 * Navigates to EndRealmFragment with caller-supplied arguments. The constructor keeps a Bundle and
 * the controller callbacks, and onServiceResult casts the result to EndRealmEntity and sends it
 * with that Bundle.
 */
package app.session.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import login.EndRealmFragment;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EndRealmBundleCallback extends AbstractAsyncServiceCallback{

	/**
	 * Reused unchanged as the arguments for every navigation.
	 */
	public final Bundle bundle;
	
	public EndRealmBundleCallback(final Bundle bundle, final ControllerCallbacks callback) {
		super(callback);
		this.bundle=bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Dropped without callbacks. A non-null result must be an EndRealmEntity or the cast
		// throws.
		if(callback!=null){
			NavigationRequest<EndRealmEntity> request=new NavigationRequest<EndRealmEntity>(EndRealmFragment.class, (EndRealmEntity) result, bundle);
			callback.onNavigate(request);
		}
	}

}
