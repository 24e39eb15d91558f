/*
 * Navigates to NobleTokensTabsFragment with the upgrade reply, using the same code as the purchase
 * callback.
 */
package app.nobletokens.callbacks;

import app.nobletokens.NobleTokensTabsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Same null-reply guard as NobleTokensResultCallback; the callback itself is not null-checked before
 * use.
 */
public final class NobleTokensUpgradeResultCallback extends AbstractAsyncServiceCallback{

	public NobleTokensUpgradeResultCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	/**
	 * The request carries null arguments, so the fragment receives only the reply object. A null
	 * reply causes no navigation.
	 */
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if(result!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(NobleTokensTabsFragment.class, result, null);
			callback.onNavigate(request);
		}
	}

}
