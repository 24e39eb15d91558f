package callbacks.depot;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;

/**
 * The Class CaldeNorTransportController.
 */
public final class CaldeNorTransportController extends BaseController {

	@Override
	public final void onCreate2(Bundle savedInstanceState) {
		// A fresh create loads the previous page with the "prev" key.
		CaldeNorTransportAsyncService service = AsyncServiceFactory
				.createAsyncService(CaldeNorTransportAsyncService.class,
						new CaldeNorTransportCallback(listener));
		service.loadPrevious("prev");
	}

	@Override
	public final void onRestoreState(Bundle savedInstanceState) {
		// Restoring state loads the next page instead.
		CaldeNorTransportAsyncService service = AsyncServiceFactory
				.createAsyncService(CaldeNorTransportAsyncService.class,
						new CaldeNorTransportCallback(listener));
		service.loadNext();
	}
}
