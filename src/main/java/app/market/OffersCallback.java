/*
 * Sends an offers result to MerchantTabsFragment. The untyped result is wrapped in a
 * NavigationRequest with no Bundle and passed to the stored controller callbacks.
 */
package app.market;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.MerchantTabsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OffersCallback extends AbstractAsyncServiceCallback{

	public OffersCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing happens when no callbacks were given. The result is not cast.
		if(callback!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(MerchantTabsFragment.class, result, null);
			callback.onNavigate(request);
		}
	}

}
