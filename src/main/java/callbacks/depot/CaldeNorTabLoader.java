package callbacks.depot;

import app.caldenor.CaldeNorFragment;
import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorGoldTransferAsyncService;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;

/**
 * The Class CaldeNorTabLoader.
 */
public final class CaldeNorTabLoader extends
		ViewBaseController<CaldeNorFragment> {

	/**
	 * Instantiates a new depot station tab loader.
	 */
	public CaldeNorTabLoader() {
		super(CaldeNorFragment.class);
	}

	@Override
	public void loadTab(int pos) {
		// Only positions 0 and 1 load anything; other positions are ignored. Each load gets its
		// own ServiceCallback that carries the tab position.
		switch (pos) {
		case 0:
			AsyncServiceFactory.createAsyncService(
					CaldeNorTransportAsyncService.class, new ServiceCallback(
							pos)).loadTransport();
			break;
		case 1:
			AsyncServiceFactory.createAsyncService(
					CaldeNorGoldTransferAsyncService.class, new ServiceCallback(pos))
					.loadGoldTransfer();
			break;
		default:
			break;
		}
	}
}
