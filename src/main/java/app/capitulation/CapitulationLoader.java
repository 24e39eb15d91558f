package app.capitulation;

import app.mvc.controller.ViewBaseController;
import capitulation.CapitulationTabFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.capitulation.CapitulationAsyncService;

/**
 * Loads tab content for capitulation. Tab 0 requests the capitulation data and tab 1 its history,
 * each through a callback tagged with the tab index, and any other index does nothing.
 */
public final class CapitulationLoader extends ViewBaseController<CapitulationTabFragment> {
	public CapitulationLoader() {
		super(CapitulationTabFragment.class);
	}

	@Override
	public final void loadTab(int i) {
		// The index passed to ServiceCallback matches the tab being loaded, so each result is tied
		// to its own tab.
		if (i == 0) {
			AsyncServiceFactory.createAsyncService(CapitulationAsyncService.class, new ServiceCallback(0)).capitulateLoad();
		} else if (i == 1) {
			AsyncServiceFactory.createAsyncService(CapitulationAsyncService.class, new ServiceCallback(1)).capitulateHistoryLoad();
		}
	}
}
