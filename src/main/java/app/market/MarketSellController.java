/*
 * Loads one sell tab for SellTabsFragment. Each loadTab call builds a new MarketAsyncSevice, whose
 * result goes to a ServiceCallback tagged with the tab index, and requests sell for that tab.
 */
package app.market;

import market2.SellTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;

import app.mvc.controller.ViewBaseController;

public final class MarketSellController extends ViewBaseController<SellTabsFragment>{

	public MarketSellController() {
		super(SellTabsFragment.class);
	}

	@Override
	public final void loadTab(int tab) {
		MarketAsyncSevice service=null;
		// Indices 0 to 2 map to sell arguments 1 to 3, so tab 2 calls sell(3). Any other index
		// does nothing and leaves service null.
		switch(tab){
			case 0:
				service=AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new ServiceCallback(0));
				service.sell(1);
				break;
			case 1:
				service=AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new ServiceCallback(1));
				service.sell(2);
				break;
			case 2:
				service=AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new ServiceCallback(2));
				service.sell(3);
				break;
		}
	}
	
}
