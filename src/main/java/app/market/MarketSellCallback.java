/*
 * Sends a sell service result to SellTabsFragment. onServiceResult wraps the untyped result in a
 * NavigationRequest with no Bundle for the stored callbacks.
 */
package app.market;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.SellTabsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarketSellCallback extends AbstractAsyncServiceCallback{

	public MarketSellCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The result is dropped when no callbacks were given. No cast is made, so any Serializable
		// type passes.
		if(callback!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(SellTabsFragment.class, result, null);
			callback.onNavigate(request);
		}
	}

}
