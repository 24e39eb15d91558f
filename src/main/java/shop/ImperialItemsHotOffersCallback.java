/*
 * Navigates to ImperialShopFragment with the uncast service result and no extras. It does nothing
 * if the inherited callback is null.
 */
package shop;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.shop.ImperialShopFragment;

public final class ImperialItemsHotOffersCallback extends AbstractAsyncServiceCallback {
	public ImperialItemsHotOffersCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}
	
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if(this.callback != null) {
			// ImperialItemsTabDispatcher's hot-offers tab uses its own ServiceCallback instead of
			// this class.
			this.callback.onNavigate(new NavigationRequest<>(ImperialShopFragment.class, e, null));
		}
	}
}
