/*
 * Navigates to SellTabsFragment with caller-supplied arguments. The constructor keeps a Bundle and
 * the controller callbacks, and onServiceResult sends the untyped result together with that Bundle
 * as a NavigationRequest.
 */
package app.market;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.SellTabsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarketSellBundleCallback extends AbstractAsyncServiceCallback{

	/**
	 * Attached unchanged to every navigation this callback makes.
	 */
	public final Bundle bundle;
	
	public MarketSellBundleCallback(final Bundle bundle, final ControllerCallbacks callback) {
		super(callback);
		this.bundle=bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// No callbacks means no navigation. The result is passed on without a cast.
		if(callback!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(SellTabsFragment.class, result, bundle);
			callback.onNavigate(request);
		}
	}

}
