/*
 * Loads one buy tab for MarketBuyTabs. Each loadTab call creates a fresh MarketAsyncSevice, whose
 * results go to a ServiceCallback tagged with the tab index, and requests buy for that tab.
 */
package app.market;

import market2.MarketBuyTabs;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;

import app.mvc.controller.ViewBaseController;

public final class MarketBuyController extends ViewBaseController<MarketBuyTabs>{

	public MarketBuyController() {
		super(MarketBuyTabs.class);
	}

	@Override
	public final void loadTab(int tab) {
		MarketAsyncSevice service=null;
		// Tab indices 0 to 2 become service arguments 1 to 3, so tab 1 calls buy(2). Any other
		// index creates no service and sends no request.
		switch(tab){
			case 0:
				service=AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new ServiceCallback(0));
				service.buy(1);
				break;
			case 1:
				service=AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new ServiceCallback(1));
				service.buy(2);
				break;
			case 2:
				service=AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new ServiceCallback(2));
				service.buy(3);
				break;
		}
	}
	
}
