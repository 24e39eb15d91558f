package app.evderix.callbacks;

import app.evderix.EvderixTabsFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.evderix.EvderixAsyncService;

public final class EvderixController extends ViewBaseController<EvderixTabsFragment>{

	public EvderixController() {
		super(EvderixTabsFragment.class);
	}

	/**
	 * Tab 0 loads purchases and tab 1 loads upgrades; any other tab index does nothing.
	 */
	@Override
	public final void loadTab(int tab) {
		switch(tab){
			case 0:
				// The tab index given to ServiceCallback should match the tab being loaded.
				EvderixAsyncService service=AsyncServiceFactory.createAsyncService(EvderixAsyncService.class, new ServiceCallback(0));
				service.loadPurchase();
				break;
			case 1:
				service=AsyncServiceFactory.createAsyncService(EvderixAsyncService.class, new ServiceCallback(1));
				service.loadUpgrade();
				break;
		}
	}
	
}
