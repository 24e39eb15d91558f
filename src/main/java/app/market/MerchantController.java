/*
 * Loads merchant pages and hot offers. The lifecycle hooks build a MerchantAsyncService through
 * getMerchantService, whose MerchantCallback carries the saved-state Bundle to
 * MerchantTabsFragment along with the result. loadHotOffers2 sends hot offers to
 * ImperialShopFragment.
 */
package app.market;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.shop.ImperialShopFragment;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MerchantAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public final class MerchantController extends BaseController{

	@Override
	public final void onCreate2(Bundle savedState) {
		MerchantAsyncService service=getMerchantService(savedState);
		service.loadPrevious("prev");
	}
	
	@Override
	public final void onRestoreState(Bundle savedState) {
		MerchantAsyncService service=getMerchantService(savedState);
		service.loadNext();
	}
	
	@Override
	public final void loadHotOffers2() {
		ImperialItemsAsyncService service=AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new AsyncServiceCallbackForView(listener, ImperialShopFragment.class));
		service.loadHotOffers();
	}
	
	/**
	 * Builds a new service for each call. The bundle given here is the one attached to the
	 * resulting navigation.
	 */
	public final MerchantAsyncService getMerchantService(Bundle bundle){
		return AsyncServiceFactory.createAsyncService(MerchantAsyncService.class, new MerchantCallback(bundle, listener));
	}
	
}
