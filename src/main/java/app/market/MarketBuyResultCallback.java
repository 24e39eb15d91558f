/*
 * Sends a buy result to MarketBuyTabs. onServiceResult wraps the untyped result in a
 * NavigationRequest with no Bundle and hands it to the stored controller callbacks.
 */
package app.market;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.MarketBuyTabs;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarketBuyResultCallback extends AbstractAsyncServiceCallback{

	public MarketBuyResultCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// With no callbacks nothing happens, and the result is never cast.
		if(callback!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(MarketBuyTabs.class, result, null);
			callback.onNavigate(request);
		}
	}

}
