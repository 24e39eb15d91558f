/*
 * Controller whose two lifecycle hooks each build a new DepotStationTransportAsyncService tied to
 * a DepotStationTransportCallback that reports to this controller's listener. Creation asks the
 * service for the previous entry and restore asks it for the next.
 */
package callbacks.depot;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.depotstation.DepotStationTransportAsyncService;

/**
 * The Class DepotStationTransportController.
 */
public final class DepotStationTransportController extends BaseController {

	@Override
	public final void onCreate2(Bundle savedInstanceState) {
		DepotStationTransportAsyncService service = AsyncServiceFactory
				.createAsyncService(DepotStationTransportAsyncService.class,
						new DepotStationTransportCallback(listener));
		// The literal "prev" is passed through unchanged; nothing from the bundle is read.
		service.loadPrevious("prev");
	}

	@Override
	public final void onRestoreState(Bundle savedInstanceState) {
		DepotStationTransportAsyncService service = AsyncServiceFactory
				.createAsyncService(DepotStationTransportAsyncService.class,
						new DepotStationTransportCallback(listener));
		// Unlike loadPrevious above, this call takes no argument.
		service.loadNext();
	}
}
