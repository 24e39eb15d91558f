/*
 * Maps a tab index to a buy or sell call on a given MarketAsyncSevice. trade is static and reads
 * no controller state.
 */
package app.market;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;

public final class MarketTradeHelper extends BaseController{

	// tabs 0..2 are sent to the service as 1..3
	public static final void trade(final int tab, final MarketAsyncSevice service, final boolean isBuy){
		// isBuy selects buy or sell. An index outside 0 to 2 matches no case and calls nothing.
		switch(tab){
			case 0:
				if(isBuy) service.buy(1); else service.sell(1);
				break;
			case 1:
				if(isBuy) service.buy(2); else service.sell(2);
				break;
			case 2:
				if(isBuy) service.buy(3); else service.sell(3);
				break;
		}
	}
	
}
