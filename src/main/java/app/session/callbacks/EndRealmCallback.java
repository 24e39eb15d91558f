/*
 * Routes a result to EndRealmFragment. onServiceResult casts it to EndRealmEntity and sends it as
 * a NavigationRequest with no Bundle to the stored controller callbacks.
 */
package app.session.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import login.EndRealmFragment;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class EndRealmCallback extends AbstractAsyncServiceCallback{

	public EndRealmCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// No callbacks means no navigation. A non-null result of any other type fails the cast
		// with ClassCastException.
		if(callback!=null){
			NavigationRequest<EndRealmEntity> request=new NavigationRequest<EndRealmEntity>(EndRealmFragment.class, (EndRealmEntity) result, null);
			callback.onNavigate(request);
		}
	}

}
