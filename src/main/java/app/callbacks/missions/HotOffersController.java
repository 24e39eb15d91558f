/*
 * A controller whose only member loads hot offers for the imperial shop view. Several mission
 * callbacks hold one of these only to reach its inherited updateListener.
 */
package app.callbacks.missions;

import app.mvc.controller.BaseController;
import app.shop.ImperialShopFragment;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public final class HotOffersController extends BaseController {

	@Override
	public void loadHotOffers2() {
		// AsyncServiceCallbackForView receives the inherited listener and ImperialShopFragment as
		// the target for the reply.
		ImperialItemsAsyncService s = AsyncServiceFactory
			.createAsyncService(ImperialItemsAsyncService.class, new AsyncServiceCallbackForView(listener, ImperialShopFragment.class));
		s.loadHotOffers();
	}
}
