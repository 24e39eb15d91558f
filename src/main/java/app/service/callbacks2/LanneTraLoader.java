package app.service.callbacks2;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.lannetra.LanneTraService;

import lannetra.LanneTraModel;

/**
 * Loads acts-of-ruling pages into tabs that LanneTraModel backs.
 */
public final class LanneTraLoader extends ViewBaseController<LanneTraModel> {
	public LanneTraLoader() {
		super(LanneTraModel.class);
	}

	@Override
	public final void loadTab(final int id) {
		// Results go through ServiceCallback, which is keyed by the same tab id.
		final LanneTraService service = AsyncServiceFactory.createAsyncService(
				LanneTraService.class, new ViewBaseController.ServiceCallback(id));
		// the service expects a one-based page
		service.loadLanneTra(id+1);
	}
}
