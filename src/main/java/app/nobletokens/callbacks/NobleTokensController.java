/*
 * Controller for NobleTokensTabsFragment that loads the purchase or upgrade tab through
 * NobleTokensAsyncService.
 */
package app.nobletokens.callbacks;

import app.nobletokens.NobleTokensTabsFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nobletokens.NobleTokensAsyncService;

public final class NobleTokensController extends ViewBaseController<NobleTokensTabsFragment>{

	public NobleTokensController() {
		super(NobleTokensTabsFragment.class);
	}

	/**
	 * Tab 0 calls loadPurchase and tab 1 calls loadUpgrade, each with a ServiceCallback of the
	 * same index. Other values match no case and load nothing.
	 */
	@Override
	public final void loadTab(int tab) {
		switch(tab){
			case 0:
				NobleTokensAsyncService service=AsyncServiceFactory.createAsyncService(NobleTokensAsyncService.class, new ServiceCallback(0));
				service.loadPurchase();
				break;
			case 1:
				// service was declared in case 0 but is in scope here, because all cases of a
				// switch share one block.
				service=AsyncServiceFactory.createAsyncService(NobleTokensAsyncService.class, new ServiceCallback(1));
				service.loadUpgrade();
				break;
		}
	}
	
}
