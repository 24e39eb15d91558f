/*
 * Starts an imperial items hot offers load whose result goes to a view callback tied to this
 * controller's listener and the imperial shop screen.
 */
package app.tavern2;

import app.mvc.controller.BaseController;
import app.shop.ImperialShopFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public final class HotOffersHolder extends BaseController {

	@Override
	public void loadHotOffers2() {
		AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
				new AsyncServiceCallbackForView(listener, ImperialShopFragment.class))
				.loadHotOffers();
	}
}
