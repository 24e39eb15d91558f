package app.shop2;

import app.blackmarket.BlackMarketHostFragment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Callback that navigates to the black market screen with the service result.
 */
public final class SecondShopResultCallback extends AbstractAsyncServiceCallback {
	/**
	 * Creates the callback.
	 * @param callbacks {@link app.mvc.controller.Controller.ControllerCallbacks}
	 */
	public SecondShopResultCallback(Controller.ControllerCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// A null callback means no one is listening, so the result is dropped without navigating.
		if (callback != null) {
			NavigationRequest<E> navigationRequest = new NavigationRequest<E>(BlackMarketHostFragment.class, result, null);
			callback.onNavigate(navigationRequest);
		}
	}
}
