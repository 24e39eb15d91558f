/*
 * Sends a noble tokens result to NobleTokensTabsFragment as an untyped NavigationRequest with no
 * Bundle.
 */
package app.nobletokens.callbacks;

import app.nobletokens.NobleTokensTabsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NobleTokensResultCallback extends AbstractAsyncServiceCallback{

	public NobleTokensResultCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The check here is on the result, not on callback. A null result navigates nowhere, and
		// any other result calls callback directly, so callback must be set.
		if(result!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(NobleTokensTabsFragment.class, result, null);
			callback.onNavigate(request);
		}
	}

}
