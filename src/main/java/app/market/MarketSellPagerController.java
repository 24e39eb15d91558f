/*
 * Drives the sell pager. onCreate2 and onRestoreState each get a new MarketAsyncSevice from
 * getMarketService, whose results reach SellTabsFragment through MarketSellCallback.
 * loadHotOffers2 instead routes hot offers to ImperialShopFragment.
 */
package app.market;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import app.shop.ImperialShopFragment;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public final class MarketSellPagerController extends BaseController{

	@Override
	public final void onCreate2(Bundle savedState) {
		MarketAsyncSevice service=getMarketService();
		service.loadPreviousSell("prev");
	}
	
	@Override
	public final void onRestoreState(Bundle savedState) {
		MarketAsyncSevice service=getMarketService();
		service.loadNextSell();
	}
	
	@Override
	public final void loadHotOffers2() {
		ImperialItemsAsyncService service=AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new AsyncServiceCallbackForView(listener, ImperialShopFragment.class));
		service.loadHotOffers();
	}
	
	/**
	 * Each call makes a new service and callback, so requests share no service instance.
	 */
	public final MarketAsyncSevice getMarketService(){
		return AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new MarketSellCallback(listener));
	}
	
}
