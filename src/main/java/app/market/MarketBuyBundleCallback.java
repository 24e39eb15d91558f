/*
 * Navigates to MarketBuyTabs with caller-supplied arguments. The constructor keeps a Bundle and
 * the controller callbacks, and onServiceResult pairs the untyped service result with that Bundle
 * in a NavigationRequest.
 */
package app.market;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.MarketBuyTabs;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarketBuyBundleCallback extends AbstractAsyncServiceCallback{

	/**
	 * Passed unchanged as the request's arguments on every result.
	 */
	public final Bundle bundle;
	
	public MarketBuyBundleCallback(final Bundle bundle, final ControllerCallbacks callback) {
		super(callback);
		this.bundle=bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The result is not cast, so any Serializable type reaches the view as is.
		if(callback!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(MarketBuyTabs.class, result, bundle);
			callback.onNavigate(request);
		}
	}

}
