/*
 * Fetches buy pages for MarketBuyTabs. Both lifecycle hooks build a new MarketAsyncSevice whose
 * results reach this controller's listener through MarketBuyResultCallback.
 */
package app.market;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;

public final class MarketPagingController extends BaseController{

	@Override
	public final void onCreate2(Bundle savedState) {
		MarketAsyncSevice service=AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new MarketBuyResultCallback(listener));
		service.loadPreviousBuy("prev");
	}
	
	@Override
	public final void onRestoreState(Bundle savedState) {
		MarketAsyncSevice service=AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new MarketBuyResultCallback(listener));
		service.loadNextBuy();
	}
	
}
