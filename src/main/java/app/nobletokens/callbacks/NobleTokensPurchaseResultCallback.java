/*
 * Navigates to NobleTokensTabsFragment with the purchase reply and no extra arguments.
 */
package app.nobletokens.callbacks;

import app.nobletokens.NobleTokensTabsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens NobleTokensTabsFragment with any non-null reply; callback is assumed non-null.
 */
public final class NobleTokensPurchaseResultCallback extends AbstractAsyncServiceCallback{

	public NobleTokensPurchaseResultCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	/**
	 * A null reply is dropped without navigating, and a non-null reply of any type is wrapped
	 * unchecked.
	 */
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if(result!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(NobleTokensTabsFragment.class, result, null);
			callback.onNavigate(request);
		}
	}

}
