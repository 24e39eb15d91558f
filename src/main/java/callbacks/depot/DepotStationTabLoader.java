/*
 * Loads the data for a tab of the depot station fragment by starting the matching async service.
 * Each service gets a ServiceCallback built with the tab position.
 */
package callbacks.depot;

import app.depotstation.DepotStationFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.depotstation.DepotStationGoldTransferAsyncService;
import org.pelrirel.android.v6.mvc.service.depotstation.DepotStationTransportAsyncService;

/**
 * The Class DepotStationTabLoader.
 */
public final class DepotStationTabLoader extends
		ViewBaseController<DepotStationFragment> {

	/**
	 * Instantiates a new depot station tab loader.
	 */
	public DepotStationTabLoader() {
		super(DepotStationFragment.class);
	}

	@Override
	public void loadTab(int pos) {
		// Position 0 loads transport and 1 loads gold transfer. Any other position, negative ones
		// included, starts nothing.
		switch (pos) {
		case 0:
			AsyncServiceFactory.createAsyncService(
					DepotStationTransportAsyncService.class, new ServiceCallback(
							pos)).loadTransport();
			break;
		case 1:
			AsyncServiceFactory.createAsyncService(
					DepotStationGoldTransferAsyncService.class, new ServiceCallback(pos))
					.loadGoldTransfer();
			break;
		default:
			break;
		}
	}
}
