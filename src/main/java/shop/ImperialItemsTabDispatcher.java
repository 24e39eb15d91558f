/*
 * Binds tab loading to ImperialShopFragment. Each supported tab starts its own
 * ImperialItemsAsyncService request with a ViewBaseController.ServiceCallback built from the same
 * number as the case.
 */
package shop;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

import app.shop.ImperialShopFragment;

public final class ImperialItemsTabDispatcher extends ViewBaseController<ImperialShopFragment> {
	public ImperialItemsTabDispatcher() {
		super(ImperialShopFragment.class);
	}

	// Tab 0 shows the hot offers, tab 1 the regular battle items.
	@Override
	public final void loadTab(int i) {
		// Any index other than 0 or 1 falls through and loads nothing.
		switch (i) {
			case 0:
				AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
						new ViewBaseController.ServiceCallback(0)).loadHotOffers();
				return;
			case 1:
				// The regular tab always asks for the "battle" sub-tab.
				AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
						new ViewBaseController.ServiceCallback(1)).loadRegular("battle");
				return;
		}
	}
}
