/*
 * Pages through economy happiness data. Both lifecycle hooks create a service whose
 * EconomyTabCallback carries the given state bundle, so each result navigates to EconomyTabsScreen
 * with tab 1 selected.
 */
package economy;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.economy.EconomyHappinessAsyncService;

public final class HappinessPagingController extends BaseController {

	@Override
	public final void onCreate2(Bundle savedInstanceState) {
		EconomyHappinessAsyncService service = AsyncServiceFactory.
				createAsyncService(EconomyHappinessAsyncService.class,
						new EconomyTabCallback(savedInstanceState, listener));
		// On creation the previous page is requested, using the argument "prev".
		service.loadPrevious("prev");
	}

	@Override
	public final void onRestoreState(Bundle savedInstanceState) {
		EconomyHappinessAsyncService service = AsyncServiceFactory.
				createAsyncService(EconomyHappinessAsyncService.class,
						new EconomyTabCallback(savedInstanceState, listener));
		// On state restore the next page is requested instead, with the restored bundle forwarded
		// as the navigation arguments.
		service.loadNext();
	}
}
