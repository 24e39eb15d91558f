/*
 * Tab controller for EconomyTabsScreen. Each tab position is mapped to an EconomyAsyncService
 * call, and the position is also handed to the inherited ServiceCallback.
 */
package economy;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.economy.EconomyAsyncService;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTabsScreen;

public final class EconomyTabsController extends
		ViewBaseController<EconomyTabsScreen> {

	public EconomyTabsController() {
		super(EconomyTabsScreen.class);
	}

	@Override
	public final void loadTab(int position) {
		// Position 0 loads taxes and position 1 loads happiness. Any other position starts no
		// request, so those tabs receive no data from here.
		switch (position) {
		case 0:
			AsyncServiceFactory.
			createAsyncService(EconomyAsyncService.class, new ServiceCallback(0)).loadTaxes();
			break;
		case 1:
			AsyncServiceFactory.
			createAsyncService(EconomyAsyncService.class, new ServiceCallback(1)).loadHappiness();
			break;
		}
	}
}
