/*
 * Navigates to MerchantTabsFragment with caller-supplied arguments. The constructor stores a
 * Bundle and the controller callbacks, and onServiceResult sends the untyped result with that
 * Bundle as a NavigationRequest.
 */
package app.market;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.MerchantTabsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MerchantCallback extends AbstractAsyncServiceCallback{

	/**
	 * Forwarded unchanged with every result.
	 */
	public final Bundle bundle;
	
	public MerchantCallback(final Bundle bundle, final ControllerCallbacks callback) {
		super(callback);
		this.bundle=bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Skipped entirely when no callbacks were given. The result is not cast.
		if(callback!=null){
			NavigationRequest<?> request=new NavigationRequest<E>(MerchantTabsFragment.class, result, bundle);
			callback.onNavigate(request);
		}
	}

}
